/*
 * RecyclerView adapter for the full-screen viewer. Each row is a full-size FrameLayout holding
 * either a video player or a zoomable PhotoView, chosen by the item's type. getItemViewType splits
 * items into two view types, so a recycled holder always carries the widget its item needs.
 * onBindViewHolder tells the two apart by which holder field is non-null. reloadListView edits the
 * list passed to the constructor in place.
 */
package com.zy.photoview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.zy.photoview.been.ImageScaleData;
import com.zy.photoview.util.PhotoViewImageLoadGlide;

import java.util.ArrayList;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 横向RecyclerView的大图浏览适配器，每一项占满一屏；type 1 为视频
 */
public class PictureScaleRecycleAdapter extends RecyclerView.Adapter<PictureScaleRecycleAdapter.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;

    private Context context;
    private ArrayList<ImageScaleData> list;

    /**
     * The list is kept by reference and must be non-null, because getItemCount and reloadListView
     * use it directly.
     */
    public PictureScaleRecycleAdapter(Context context, ArrayList<ImageScaleData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 刷新数据
     *
     * @param type 0 替换为新数据
     */
    public void reloadListView(int type, ArrayList<ImageScaleData> data) {
        // Type 0 clears first and any other value appends: 3 items reloaded with type 1 and 2 new
        // ones give 5. Type 0 with null data empties the list.
        if (type == 0) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, including the default 0, is shown as an image.
        return list.get(position).getType() == 1 ? TYPE_VIDEO : TYPE_IMAGE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(context);
        // The frame is the row itself, so it takes RecyclerView layout params to fill the list.
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_VIDEO) {
            JZVideoPlayerStandard player = new JZVideoPlayerStandard(context);
            frameLayout.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Exactly one of the two widget fields is set and the other stays null.
            return new ViewHolder(frameLayout, null, player);
        } else {
            PhotoView photoView = new PhotoView(context);
            photoView.enable();
            frameLayout.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return new ViewHolder(frameLayout, photoView, null);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageScaleData data = list.get(position);
        // Only holders built for the video view type have a player.
        if (holder.player != null) {
            holder.player.setUp(data.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            holder.player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PhotoViewImageLoadGlide.getInstance().loadImage(data.getImageUrl(), holder.player.thumbImageView);
        } else {
            // Image rows load imageUrl; the thumbnail URL is not read here.
            PhotoViewImageLoadGlide.getInstance().loadImage(data.getImageUrl(), holder.photoView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's single widget so binding skips view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;
        JZVideoPlayerStandard player;

        ViewHolder(FrameLayout itemView, PhotoView photoView, JZVideoPlayerStandard player) {
            super(itemView);
            this.photoView = photoView;
            this.player = player;
        }
    }
}
