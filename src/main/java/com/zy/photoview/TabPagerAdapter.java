/*
 * ViewPager adapter that holds either a plain URL list or a mixed ImageScaleData list, never both,
 * because each setter clears the other. Each page is built fresh in instantiateItem: a video
 * player for a mixed item of type 1, otherwise a zoom-enabled PhotoView. Images load through the
 * shared Glide helper, whose context must already be set. getItemPosition returns POSITION_NONE,
 * so every notifyDataSetChanged rebuilds all pages, which lets removeItem drop a page.
 */
package com.zy.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.zy.photoview.been.ImageScaleData;
import com.zy.photoview.util.PhotoViewImageLoadGlide;

import java.util.ArrayList;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 大图浏览的页面适配器
 * <p>
 * setData: 只有图片地址的列表；setMixData: 图片与视频混合（type 1 为视频）
 */
public class TabPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> list;
    private ArrayList<ImageScaleData> mixList;

    public TabPagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<String> list) {
        this.list = list;
        this.mixList = null;
        notifyDataSetChanged();
    }

    public void setMixData(ArrayList<ImageScaleData> mixList) {
        this.mixList = mixList;
        this.list = null;
        notifyDataSetChanged();
    }

    /**
     * The mixed list takes precedence. The position must lie inside the active list, or remove
     * throws. With neither list set, only the notify happens.
     */
    public void removeItem(int position) {
        if (mixList != null) {
            mixList.remove(position);
        } else if (list != null) {
            list.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Same precedence as removeItem; before any setter the count is 0, so no page is
        // requested.
        if (mixList != null) {
            return mixList.size();
        }
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Only mixed items can be videos; plain URL pages are always images.
        if (mixList != null && mixList.get(position).getType() == 1) {
            ImageScaleData data = mixList.get(position);
            JZVideoPlayerStandard player = new JZVideoPlayerStandard(context);
            // The empty string leaves the player without a title; the thumbnail shows imageUrl
            // scaled to fit.
            player.setUp(data.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PhotoViewImageLoadGlide.getInstance().loadImage(data.getImageUrl(), player.thumbImageView);
            view = player;
        } else {
            // When mixList is null, list is non-null here, since getCount would otherwise be 0.
            String url = mixList != null ? mixList.get(position).getImageUrl() : list.get(position);
            PhotoView photoView = new PhotoView(context);
            photoView.enable();
            PhotoViewImageLoadGlide.getInstance().loadImage(url, photoView);
            view = photoView;
        }
        // The page fills the container. The view itself is returned as the page key, which
        // isViewFromObject then matches by identity.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 删除后所有页面重新生成
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
