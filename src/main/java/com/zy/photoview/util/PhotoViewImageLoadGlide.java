/*
 * Lazily created singleton around Glide. setContext stores the context that every later loadImage
 * passes to Glide.with, so it must be called before the first load. Images load uncropped, with
 * disk caching of every variant.
 */
package com.zy.photoview.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片浏览的Glide加载，使用前先 setContext
 */
public class PhotoViewImageLoadGlide {
    private static PhotoViewImageLoadGlide instance;

    private Context context;

    public static PhotoViewImageLoadGlide getInstance() {
        // The first caller creates the single instance under the class lock, and the inner check
        // stops a second creation. Later calls return the stored instance.
        if (instance == null) {
            synchronized (PhotoViewImageLoadGlide.class) {
                if (instance == null) {
                    instance = new PhotoViewImageLoadGlide();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 加载原图（大图浏览不裁剪）
     */
    public void loadImage(String url, ImageView imageView) {
        // A null URL leaves the view as it is.
        if (url == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
