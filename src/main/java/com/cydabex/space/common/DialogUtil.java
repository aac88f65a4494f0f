/*
 * Full-screen dialog built from a layout resource with the MyDialog style. The resource
 * constructor inflates the view, onCreate sets it as content and stretches it to the screen size,
 * and getView hands it to callers so they can bind it. Back press either finishes the owning
 * activity, once setBackKeyFinishMain has been called, or does the normal dialog back action.
 */
package com.cydabex.space.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jude.utils.JUtils;
import com.cydabex.space.R;

public class DialogUtil extends Dialog {

    private Context context;
    private View view;
    private boolean isBackKeyFinishMain;

    public DialogUtil(Context context) {
        super(context);
    }

    public DialogUtil(Context context, int resourceId) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = View.inflate(context, resourceId, null);
    }

    /**
     *  设置点击弹出框外部是否可关闭
     */
    public void setIsCanceledOutside(boolean isCanceledOutside){
        setCanceledOnTouchOutside(isCanceledOutside);
    }

    /**
     * 返回键关主界面
     */
    public void setBackKeyFinishMain(){
        this.isBackKeyFinishMain = true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(view);

        //设置弹出框的界面的大小
        view.getLayoutParams().width = JUtils.getScreenWidth();
        view.getLayoutParams().height = JUtils.getScreenHeight();
    }

    public View getView() {

        return view;
    }

    @Override
    public void onBackPressed() {

        // This cast requires the dialog's context to be an Activity.
        if(isBackKeyFinishMain) ((Activity) context).finish();
        else super.onBackPressed();
    }
}
