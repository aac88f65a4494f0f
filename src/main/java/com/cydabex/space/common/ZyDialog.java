/*
 * Shows a two-button confirm dialog whose title, message, confirm and cancel views come from a
 * layout, defaulting to R.layout.update_hint when none is given. The constructors only store text,
 * listener and options; onCreate applies them and wires the buttons. Each button reports to
 * OnClickListener and then dismisses, while cancelling the dialog counts as a no.
 */
package com.cydabex.space.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydabex.space.R;
import com.cydabex.space.util.StringUtils;

public class ZyDialog extends Dialog{
    private Context context;
    private TextView okText;
    private TextView cancelText;
    private TextView titleText;
    private TextView messageText;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private int layoutRes;
    private OnClickListener onClickListener;
    /**
     * Passed to setCanceledOnTouchOutside; only the constructor that takes it can turn it off.
     */
    private boolean cancelOutside = true;


    public ZyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ZyDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public ZyDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public ZyDialog(Context context,  String titleStr, String messageStr, String yesStr, String noStr, OnClickListener onClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.messageStr = messageStr;
        this.yesStr = yesStr;
        this.noStr = noStr;
        this.onClickListener = onClickListener;
    }

    public ZyDialog(Context context,  boolean cancelOutside,String titleStr, String messageStr, String yesStr, String noStr, OnClickListener onClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.messageStr = messageStr;
        this.yesStr = yesStr;
        this.noStr = noStr;
        this.onClickListener = onClickListener;
        this.cancelOutside = cancelOutside;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain okText, cancelText, titleText and messageText, because initData
        // and initEvent use those views without null checks. setContentView has to come before
        // initView so that findViewById can find them.
        setContentView(layoutRes != 0 ? layoutRes : R.layout.update_hint);
        setCanceledOnTouchOutside(cancelOutside);
        initView();
        initData();
        initEvent();
        // Cancelling by back key, or by an outside touch when cancelOutside is true, calls
        // onNoClick. The buttons close with dismiss, which does not run this listener, so a tap is
        // reported only once.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(onClickListener != null){
                    onClickListener.onNoClick();
                }
            }
        });
    }

    private void initView(){
        okText = findViewById(R.id.okText);
        cancelText = findViewById(R.id.cancelText);
        titleText = findViewById(R.id.titleText);
        messageText = findViewById(R.id.messageText);
    }

    private void initData(){
        // When StringUtils.isEmpty reports the title empty, the layout's own title stays; an empty
        // message hides the message view. Null button labels keep the layout's labels, while empty
        // strings replace them.
        if(!StringUtils.isEmpty(titleStr)){
            titleText.setText(titleStr);
        }
        if (StringUtils.isEmpty(messageStr)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(messageStr);
        }
        if(yesStr != null){
            okText.setText(yesStr);
        }
        if(noStr != null){
            cancelText.setText(noStr);
        }
    }

    private void initEvent(){
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null){
                    onClickListener.onYesClick();
                }
                ZyDialog.this.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null){
                    onClickListener.onNoClick();
                }
                ZyDialog.this.dismiss();
            }
        });
    }


    /**
     * Shows the dialog and returns it, so that construction and show can be chained.
     */
    public ZyDialog showDialog() {
        show();
        return this;
    }

    public interface OnClickListener{
        public abstract void onYesClick();
        public abstract void onNoClick();
    }


}
