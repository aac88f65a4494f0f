/*
 * Drives the picture grid on a create screen. Each item is either a file tile (view type 0) or the
 * trailing add button (view type 1). Tiles show an image with an optional video mark and, once
 * startUpload has been called, an upload-status overlay for each tile. The hosting activity is
 * reached through EventBus for adding and removing files and through OnStartDragListener for
 * reordering. Two boolean fields shared by every row gate removing and adding: isStartUpload and
 * isRemoveImageVisible. isRemoveAllow throttles removals to one per 300 ms.
 */
package com.cydabex.space.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.recycleViewPull.RecyclePull;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.diary.DiaryCreateActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class RecyclePullAdapter extends BaseMultiItemQuickAdapter<RecyclePull, BaseViewHolder> {

    private ArrayList<RecyclePull> list;
    private Context context;
    private AppContext appContext;
    /**
     * Receives the holder when a draggable tile is long-pressed so the host can start moving it.
     */
    private DiaryCreateActivity.OnStartDragListener onStartDragListener;//拖拽接口
    private boolean isStartUpload = false;//是否开始上传文件了
    private boolean isRemoveImageVisible = false;//是否开始时移除文件是可见的
    private boolean isRemoveAllow = true;//是否允许移除图片
    /**
     * When non-zero, each tile and the add button are forced to square imageWidth by imageWidth,
     * and their root row to that height.
     */
    private int imageWidth = 0;//图片的宽度 为0时不重设尺寸

    /**
     * Uses the create_picture layouts and keeps imageWidth 0, so layout sizes are left as
     * inflated.
     */
    public RecyclePullAdapter(Context context, AppContext appContext, ArrayList<RecyclePull> data, DiaryCreateActivity.OnStartDragListener onStartDragListener) {
        super(data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.onStartDragListener = onStartDragListener;
        addItemType(0, R.layout.create_picture_item);
        addItemType(1, R.layout.create_picture_add_item);
    }

    /**
     * Uses the topic_create layouts and sizes every cell to imageWidth.
     */
    public RecyclePullAdapter(Context context, AppContext appContext, ArrayList<RecyclePull> data, DiaryCreateActivity.OnStartDragListener onStartDragListener, int imageWidth) {
        super(data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.onStartDragListener = onStartDragListener;
        this.imageWidth = imageWidth;
        addItemType(0, R.layout.topic_create_image_item);
        addItemType(1, R.layout.topic_create_image_add_item);
    }


    @Override
    public void convert(final BaseViewHolder holder, RecyclePull data) {
        // View types come from the RecyclePull items; 0 and 1 are the only types registered in
        // either constructor, and the default branch does nothing.
        switch (holder.getItemViewType()) {
            case 0://正常内容
                LinearLayout rootView=(LinearLayout)holder.getView(R.id.rootView);
                RelativeLayout imageRel = (RelativeLayout) holder.getView(R.id.imageRel);
                ImageView imageView = (ImageView) holder.getView(R.id.image);//图片内容
                ImageView videoImage = (ImageView) holder.getView(R.id.videoImage);//视频标识
                // Layout params are changed in place at bind time. That avoids a separate layout
                // per width.
                if(imageWidth!=0){//如果重设了 图片的宽度
                    imageRel.getLayoutParams().width=imageWidth;
                    imageRel.getLayoutParams().height=imageWidth;
                    rootView.getLayoutParams().height=imageWidth;
                }


                GlideImageLoad.loadImage(data.getFilePath(), imageView);

                //判断是否是 视频资源
                if (data.getFileType() == 1) {//是视频资源
                    videoImage.setVisibility(View.VISIBLE);//显示视频标识
                } else {
                    videoImage.setVisibility(View.GONE);//隐藏视频标识
                }


                // Before startUpload the overlay and close icon keep whatever visibility the
                // layout gives them.
                if (isStartUpload) {//是否启动上传
                    ImageView closeImage=(ImageView)holder.getView(R.id.closeImage);
                    LinearLayout hintLinear=(LinearLayout)holder.getView(R.id.hintLinear);
                    TextView hintText=(TextView)holder.getView(R.id.hintText);
                    GifImageView hintGifImage=(GifImageView)holder.getView(R.id.hintGifImage);
                    RelativeLayout progressRel=(RelativeLayout)holder.getView(R.id.progressRel);
                    hintLinear.setVisibility(View.VISIBLE);//显示最外层 提示信息框
                    // Spinner and progress layer are hidden first and then shown only for status
                    // 1, so a recycled holder does not keep them from another tile.
                    hintGifImage.setVisibility(View.GONE);//默认隐藏
                    progressRel.setVisibility(View.GONE);//默认隐藏
                    if (isRemoveImageVisible) {//可移除时
                        closeImage.setVisibility(View.VISIBLE);//显示图片右上方移除标识
                    } else {
                        closeImage.setVisibility(View.GONE);//隐藏图片右上方移除标识
                    }
                    // Status 0 waiting and 1 uploading use yellow, 2 success uses green, 3 failed
                    // and 4 rejected use red; other values set neither text nor color.
                    switch (data.getStatus()) {
                        case 0://等待上传
                            hintText.setText("等待上传");
                            // The color filter tints the overlay's existing background drawable
                            // rather than replacing it.
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);//设置背景色
                            break;
                        case 1://上传中
                            hintText.setText("上传中");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);//设置背景色
                            hintGifImage.setVisibility(View.VISIBLE);//显示菊花旋转
                            progressRel.setVisibility(View.VISIBLE);//显示上层进度条
                            break;
                        case 2://上传成功
                            hintText.setText("上传成功");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.green_09bb07), PorterDuff.Mode.SRC_IN);//设置背景色
                            break;
                        case 3://上传失败
                            hintText.setText("上传失败");
                            hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);//设置背景色
                            break;
                        case 4://违规
                            hintText.setText("违规");
                            hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);//设置背景色
                            break;
                    }
                }
                //设置文件移除监听
                holder.getView(R.id.closeImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isRemoveAllow is one flag for the whole adapter, so after any removal
                        // every close icon ignores taps for 300 ms. Rapid double taps therefore
                        // cannot remove two tiles.
                        if (isRemoveAllow) {
                            isRemoveAllow = false;
                            // A Handler created here uses the looper of the click thread, so the
                            // flag is reset on that same thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isRemoveAllow = true;
                                }
                            }, 300);
                            // Posted before the list changes, so the event carries the tile's
                            // position as it was before removal.
                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_TOPIC_CREATE_REMOVE_FILE, holder.getAdapterPosition()));//20:移除文件
                            // Uses the adapter position directly as the list index, with no header
                            // count subtracted.
                            list.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                            notifyItemChanged(holder.getAdapterPosition());
                        }

                    }
                });
                break;
            case 1://添加按钮
                LinearLayout rootView1=(LinearLayout)holder.getView(R.id.rootView);
                RelativeLayout addImageRel = (RelativeLayout) holder.getView(R.id.addImageRel);
                if(imageWidth!=0){//如果重设了 图片的宽度
                    addImageRel.getLayoutParams().width=imageWidth;
                    addImageRel.getLayoutParams().height=imageWidth;
                    rootView1.getLayoutParams().height=imageWidth;
                }
                //添加图片点击
                holder.getView(R.id.addImageRel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding is refused only while an upload is running and removal is hidden.
                        // After setRemoveImageVisible(true) the add button works again.
                        if (isStartUpload && !isRemoveImageVisible) {//上传中且不可移除
                            JUtils.Toast("正在上传中，目前不能添加文件");
                        } else {
                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_TOPIC_CREATE_ADD_FILE));//21:添加图片
                        }
                    }
                });
                break;
            default:
                break;
        }

        //设置拖拽
        if (data.getType() == 0) {//此时数据是可拖拽的类型
            holder.getView(R.id.rootView).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onStartDragListener.onStartDrag(holder);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }


    //开始上传 并隐藏文件移除按钮
    public void startUpload() {
        // Removal is hidden when upload starts. Every row is rebound so each tile shows its status
        // overlay.
        isStartUpload = true;
        isRemoveImageVisible = false;
        notifyDataSetChanged();
    }

    //设置文件移除按钮是否显示
    public void setRemoveImageVisible(boolean isRemoveImageVisible) {
        // Rebinds all rows so both the close icons and the add button's check pick up the new
        // value.
        this.isRemoveImageVisible = isRemoveImageVisible;
        notifyDataSetChanged();
    }



    /**
     * operation 0 clears and refills with a full refresh; any other value appends. Example: 4
     * items and no header inserts the new range starting at position 4.
     */
    public void reloadListView(int operation,ArrayList<RecyclePull> newDataList){
        int positionStart=0;
        if (operation == 0) {//刷新
            list.clear();
        } else {//加载
            positionStart = list.size() + getHeaderLayoutCount();//加头部布局的数量
        }
        list.addAll(newDataList);
        if (operation == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(positionStart, newDataList.size());
        }
    }


}
