/* Stand-in for SVGAPlayer (not served by any registry): an ImageView that "plays" an empty animation; a run with a loop count finishes at once and reports onFinished, an endless run (loops 0) keeps playing until stopped. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private boolean isAnimating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        isAnimating = true;
        if (loops > 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isAnimating) {
                        stopAnimation();
                    }
                }
            });
        }
    }

    public void stopAnimation() {
        isAnimating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
