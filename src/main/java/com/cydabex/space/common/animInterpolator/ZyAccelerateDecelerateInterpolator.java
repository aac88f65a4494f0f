package com.cydabex.space.common.animInterpolator;

import android.animation.TimeInterpolator;

import com.jude.utils.JUtils;
import com.umeng.analytics.MobclickAgent;

public class ZyAccelerateDecelerateInterpolator implements TimeInterpolator {

    /**
     * Only the y coordinate of the quartic Bezier is evaluated, with input used directly as the
     * curve parameter. Because the end point is 10, dividing by 10 maps the output to the range 0
     * to 1. For example, input 0.5 gives (2.625 + 2.5 + 0.625) / 10 = 0.575.
     */
    @Override
    public float getInterpolation(float input) {
        float[] a = {0.0f, 0.0f};
        float[] d = {1.0f, 0.0f};
        float[] e = {4.0f, 7.0f};
        float[] g = {6.0f, 10.0f};
        float[] h = {10.0f, 10.0f};
        /**
         *  Bezier curve
         (1 - f)^4 a + 4f(1 - f)^3 d + 6f^2(1 - f)^2 e + 4f^3(1 - f) g + f^4 h
         **/
        try {
            int j = 1;
            float[] p = new float[2];//Bezier point on the Bezier curve

            float x = input;
            float x1 = 1 - x;
            p[j] = a[j] * (float) Math.pow(x1, 4.0);
            p[j] += (float) (4 * d[j] * Math.pow(x1, 3) * x);
            p[j] += (float) (6 * e[j] * Math.pow(x, 2) * Math.pow(x1, 2));
            p[j] += (float) (4 * g[j] * Math.pow(x1, 1) * Math.pow(x, 3));
            p[j] += (float) (h[j] * Math.pow(x, 4));
            return p[1] / 10.0f;
        } catch (Exception e1) {
            // fall back to the cosine curve below
        }
        float result = (float) (Math.cos((input + 1) * Math.PI + 0.1 ) / 2) + 0.5f;
        MobclickAgent.onEvent(JUtils.getApplication().getApplicationContext(), "ceshiInterpolar");
        return result;
    }
}
