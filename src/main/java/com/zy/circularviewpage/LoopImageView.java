/*
 * Builds a paging image banner inside a LinearLayout the caller supplies. show inflates loop_image
 * into that layout, sets its height, wraps the list in a BannerAdapter and places a ViewPageImage
 * that starts at page 600. The height, layout and list must be set before show is called, because
 * show reads them. Clicks and page selections from that banner are only written to the log.
 */
package com.zy.circularviewpage;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class LoopImageView extends Activity {
    private Context context;
    private OnLoopImageClickListener onLoopImageClickListener;
    private OnLoopImageSelectListener onLoopImageSelectListener;
    /**
     * Container that receives the inflated loop_image layout; it must be set before show.
     */
    private LinearLayout view;//需要安放轮循图的布局
    /**
     * Passed straight to BannerAdapter, and its size is passed to ViewPageImage.
     */
    private List list;//图片list
    private int height;//轮循图区域高
    public LoopImageView(Context context) {
        this.context = context;
    }

    public void setLoopImageViewHeight(int height){
        this.height = height;
    }

    public void setLoopImageViewAndList(LinearLayout view, List list){
        this.view = view;
        this.list = list;
    }

    public void setLoopImageSelect(OnLoopImageSelectListener onLoopImageSelectListener){
        this.onLoopImageSelectListener = onLoopImageSelectListener;
    }

    public void setLoopImageClick(OnLoopImageClickListener onLoopImageClickListener){
        this.onLoopImageClickListener = onLoopImageClickListener;
    }

    /**
     * context must be an Activity, because show casts it; each call inflates and adds another
     * banner to view.
     */
    public void show(){
        BannerAdapter bannerAdapter = new BannerAdapter(list, context, new CircularPointInter() {
            @Override
            public void circularPointInter(String id, String type, String title, String webUrl) {
                Log.i("asdasdasd","点击"+id);
            }

            @Override
            public void oneCircleComplete() {

            }
        });
        ((Activity) context).getLayoutInflater();
        View comment_msg = LayoutInflater.from(context).inflate(R.layout.loop_image, null);
        view.addView(comment_msg);
        // Both the banner container and the pager take the stored height, which is 0 unless
        // setLoopImageViewHeight was called.
        comment_msg.findViewById(R.id.banner).getLayoutParams().height = height;
        RelativeLayout circularView = (RelativeLayout) comment_msg.findViewById(R.id.banner_verpage);
        ViewPageImage headerView = new ViewPageImage(context, bannerAdapter, list.size(), new CircularDBackInter() {
            @Override
            public void circularDBack(int bannerD) {
                Log.i("asdasdasd","select"+bannerD);
            }
        });
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        headerView.setAdapter(bannerAdapter);
        // Fixed start page 600, whatever the size of the list.
        headerView.setCurrentItem(600);
        circularView.addView(headerView);
        changeBannerD(0);
    }

    public void setOnLoopImageSelectListener(OnLoopImageSelectListener onLoopImageSelectListener) {
        this.onLoopImageSelectListener = onLoopImageSelectListener;
    }

    public void setOnLoopImageClickListener(OnLoopImageClickListener onLoopImageClickListener) {
        this.onLoopImageClickListener = onLoopImageClickListener;
    }

    public void changeBannerD(int i) {
    }

    /**
     * Listener types that take an image URL string.
     */
    public interface OnLoopImageClickListener {
        void onLoopImageClick(String imageUrl);
    }
    public interface OnLoopImageSelectListener {
        void onLoopImageSelect(String imageUrl);
    }

    public interface BannerInter{
        void bannerInter(int pos);
    }
}
