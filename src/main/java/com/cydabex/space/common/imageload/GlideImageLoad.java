/*
 * Static Glide helpers load a URL or other model into an ImageView, a view background, a blurred
 * bitmap or a downloaded file. Each uses its own mix of placeholder, error drawable, cross-fade,
 * size override, transform and disk-cache strategy. Every load calls Glide.with on the static
 * context, so setContext must run, usually through getInstance, before any load. The blur helpers
 * fetch the bitmap at original size, pass it through blurBitmap's RenderScript blur, then set the
 * result and play a fade-in animation.
 */
package com.cydabex.space.common.imageload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.cydabex.space.R;
import com.cydabex.space.common.imageload.inter.ImageDownloadInter;
import com.cydabex.space.common.imageload.inter.LoadCompleteInter;

import java.io.File;

public class GlideImageLoad {

    private static GlideImageLoad glideImageLoad;
    /**
     * Shared by every static load method and by the transforms they create; it has to be set
     * through setContext before the first load.
     */
    public static Context context;

    /**
     * Lazily creates the single instance, which holds no state of its own because context is
     * static.
     */
    public static GlideImageLoad getInstance() {
        if (glideImageLoad == null) {
            synchronized (GlideImageLoad.class) {
                if (glideImageLoad == null) {
                    glideImageLoad = new GlideImageLoad();
                }
                return glideImageLoad;
            }
        }
        return glideImageLoad;
    }

    /**
     * Writes the static field, so the context applies to every load, including those made through
     * static calls.
     */
    public void setContext(Context context) {
        GlideImageLoad.context = context;
    }

    /**
     * A null url returns before Glide is touched, so the view is left as it was; RESULT caches
     * only the decoded, resized output, not the source file.
     */
    public static void loadImage(Object url, ImageView imageView) {
        if (url == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .crossFade()
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);

    }

    /**
     * 原图加载 无压缩 无站位
     *
     * @param url
     * @param imageView
     */
    public static void loadImageNoPlace(Object url, ImageView imageView) {
        if (null == url) {
            return;
        }
        // SOURCE keeps the original downloaded file on disk, and no placeholder is set, only an
        // error drawable.
        Glide.with(context)
                .load(url)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原图
                .into(imageView);
    }
    /**
     * gif原图加载 无压缩 无站位 带淡入淡出动画
     *
     * @param url
     * @param imageView
     */
    public static void loadImageGifNoPlace(Object url, ImageView imageView) {
        if (null == url) {
            return;
        }
        // asGif makes the load fail and show the error drawable when the data is not a GIF; ALL
        // caches both the source and the result.
        Glide.with(context)
                .load(url)
                .asGif()
                .crossFade()
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载压缩
     *
     * @param url
     * @param imageView
     */
    public static void loadImageCompress(Object url, ImageView imageView, int witch, int height) {
        if (url == null) {
            return;
        }
        // override decodes to witch by height pixels rather than the view's measured size, so a
        // 200 by 200 request stays 200 by 200 whatever the view measures.
        Glide.with(context)
                .load(url)
                .crossFade()
                .override(witch, height)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    /**
     * 加载压缩
     *
     * @param url
     * @param imageView
     */
    public static void loadImageCompressCenterCrop(Object url, ImageView imageView, int witch, int height) {
        if (url == null) {
            return;
        }
        // centerCrop scales the image to fill the override size and trims the overflow; unlike
        // loadImageCompress, no placeholder is set, only an error drawable.
        Glide.with(context)
                .load(url)
                .crossFade()
                .centerCrop()
                .override(witch, height)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    /**
     * 加载圆角
     *
     * @param url
     * @param imageView
     */
    public static void loadImageRadius(Object url, ImageView imageView, int radius) {
        if (url == null) {
            return;
        }
        // The radius is passed straight to GlideRoundTransform, which is built with the shared
        // static context.
        Glide.with(context)
                .load(url)
                .crossFade()
                .placeholder(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, radius))
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载白色圆角
     *
     * @param url
     * @param imageView
     */
    public static void loadImageRadiusPlaceWhite(Object url, ImageView imageView, int radius) {
        if (url == null) {
            return;
        }
        // Same chain as loadImageRadius, except that the placeholder and the error both use the
        // white placeholder drawable.
        Glide.with(context)
                .load(url)
                .crossFade()
                .placeholder(R.drawable.bg_image_place_white)
                .transform(new GlideRoundTransform(context, radius))
                .error(R.drawable.bg_image_place_white)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载圆角无站位
     *
     * @param url
     * @param imageView
     */
    public static void loadImageRadiusNoPlace(Object url, ImageView imageView, int radius) {
        if (url == null) {
            return;
        }
        // No placeholder and no error drawable are set; only the transform, fade and ALL cache
        // strategy apply.
        Glide.with(context)
                .load(url)
                .crossFade()
                .transform(new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载圆角压缩
     *
     * @param url
     * @param imageView
     */
    public static void loadImageRadiusAndOverride(Object url, ImageView imageView, int radius, int witch, int height) {
        if (url == null) {
            return;
        }
        // Transforms run in the order given, so CenterCrop first fills the override size and
        // GlideRoundTransform then works on the cropped bitmap; swapping them would hand the round
        // step an uncropped image.
        Glide.with(context)
                .load(url)
                .override(witch, height)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                .placeholder(R.drawable.bg_radius_5_solid_grey_border_grey)
                .error(R.drawable.bg_radius_5_solid_grey_border_grey)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载圆角压缩
     *
     * @param url
     * @param imageView
     */
    public static void loadImageOverrideAndRadius15(Object url, ImageView imageView, int witch, int height) {
        if (url == null) {
            return;
        }
        // Same chain as loadImageRadiusAndOverride, with the radius fixed at 15 and the radius-15
        // grey drawable as both placeholder and error.
        Glide.with(context)
                .load(url)
                .override(witch, height)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 15))
                .placeholder(R.drawable.bg_radius_15_grey)
                .error(R.drawable.bg_radius_15_grey)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }

    public static void loadImageCircle(Object url, ImageView imageView) {
        if (url == null) {
            return;
        }
        // The circle transform gets the shared static context, and the circle placeholder is used
        // both while loading and on failure.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place_circle)
                .error(R.drawable.bg_image_place_circle)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载圆形无站位无动画
     *
     * @param url
     * @param imageView
     */
    public static void loadImageCircleNoPlace(Object url, ImageView imageView) {
        if (url == null) {
            return;
        }
        // crossFade(0) sets a zero-length fade, so the transformed image appears at once.
        Glide.with(context)
                .load(url)
                .crossFade(0)
                .error(R.drawable.bg_image_place_circle)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载无站位无动画
     *
     * @param url
     * @param imageView
     */
    public static void loadImageNoPlaceNoAnim(Object url, ImageView imageView) {
        if (url == null) {
            return;
        }
        // Like loadImageNoPlace but with crossFade(0), so the source-cached image appears without
        // a visible fade.
        Glide.with(context)
                .load(url)
                .crossFade(0)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    public static void loadImageBackground(Object url, View view) {
        if (url == null) {
            return;
        }
        // A SimpleTarget built without a size loads at the original size; only onResourceReady is
        // overridden, so a failed load sets nothing on the view.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackground(resource);
                    }
                });
    }

    public static void loadImageBackgroundCircle(Object url, View view) {
        if (url == null) {
            return;
        }
        // The circle transform runs before the drawable reaches setBackground, so the background
        // becomes the transformed image.
        Glide.with(context).load(url)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * 异步显示图片，并返回回调
     *
     * @param url       图片路径
     * @param imageView 显示控件 可以为null
     */
    public static void loadImageHasCallBack(final Object url, final ImageView imageView, final LoadCompleteInter callBack) {
        if (url == null) {
            return;
        }
        // imageView may be null, in which case only callBack fires; callBack itself must be
        // non-null, since it is called without a check.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                if (null == resource) {
                    return;
                }
                if (null != imageView) {
                    imageView.setImageDrawable(resource);
                }
                // Reports url.toString() together with the drawable's intrinsic width and height,
                // so callers can size layouts to the loaded image.
                callBack.loadCompleteInter(url.toString(), resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            }
        });
    }

    /**
     * @param url背景图片 uri必填
     * @param view       显示控件 可能是image也可能是布局
     * @param radius     虚化因数 请传0.1~25的值，超过这个值得按照这个值算
     */
    public static void loadImageGs(Object url, final View view, final float radius) {
        if (url == null) {
            return;
        }
        // asBitmap with SIZE_ORIGINAL hands the full decoded bitmap to onResourceReady, where
        // blurBitmap clamps radius into the range 0.1 to 25.
        Glide.with(context).load(url).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        Bitmap bitmap = blurBitmap(context, resource, radius);
                        // This constructor takes no Resources, unlike the ImageView variants
                        // below.
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        view.setBackground(drawable);
                        // The cast requires R.anim.bg_alpha_in to be an alpha animation; any other
                        // animation type throws ClassCastException here.
                        AlphaAnimation fadeAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(context, R.anim.bg_alpha_in);
                        view.startAnimation(fadeAnimation);
                    }
                });
    }

    public static void loadImageGsToImage(String url, final ImageView view, final float radius) {
        // Same bitmap-blur path as loadImageGs, but the result becomes the ImageView's drawable
        // rather than its background.
        Glide.with(context).load(url).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        Bitmap bitmap = blurBitmap(context, resource, radius);
                        // Passing Resources lets the drawable use the display density for its
                        // intrinsic size.
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        view.setImageDrawable(drawable);
                        AlphaAnimation fadeAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(context, R.anim.bg_alpha_in);
                        view.startAnimation(fadeAnimation);
                    }
                });
    }

    public static void loadImageGsToCircleImage(String url, final ImageView view, final float radius) {
        // GlideCircleTransform runs during decoding, before onResourceReady, so the blur is
        // applied to the transformed bitmap, not the original.
        Glide.with(context).load(url).asBitmap()
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        Bitmap bitmap = blurBitmap(context, resource, radius);
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        view.setImageDrawable(drawable);
                        AlphaAnimation fadeAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(context, R.anim.bg_alpha_in);
                        view.startAnimation(fadeAnimation);
                    }
                });
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size as the input, which is only read and never
     * written.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {

        // ScriptIntrinsicBlur accepts radii in (0, 25], so out-of-range values are clamped: 0 or
        // -3 becomes 0.1, 30 becomes 25, and 12.5 stays 12.5.
        if (radius <= 0.0f) {
            radius = 0.1f;
        } else if (radius > 25.0f) {
            radius = 25.0f;
        }
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The input must also be ARGB_8888 to match U8_4; other configs are copied first.
        Bitmap inBitmap = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        //Create renderscript
        RenderScript rs = RenderScript.create(context);
        try {
            //Create allocation from Bitmap
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Both allocations wrap bitmaps of equal size, which forEach relies on because it
            // writes one output pixel per input pixel.
            Allocation tmpIn = Allocation.createFromBitmap(rs, inBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

            //Set blur radius
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            //Start blur,save result to tmp0ut
            theIntrinsic.forEach(tmpOut);
            // Copy result to output bitmap
            tmpOut.copyTo(outBitmap);
        } finally {
            // Destroying in finally frees the RenderScript context even when an allocation or the
            // blur throws; on success outBitmap is already filled by this point.
            rs.destroy();
        }
        return outBitmap;
    }

    /**
     * downloadOnly fetches the source into Glide's disk cache without decoding it and hands the
     * cached File to the callback.
     */
    public static void loadImageDownloadFile(String url, final ImageDownloadInter imageDownloadInter) {
        Glide.with(context)
                .load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        imageDownloadInter.imageDownloadInter(resource);
                    }
                });
    }
}
