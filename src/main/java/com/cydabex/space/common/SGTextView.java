/*
 * Draws a text view's text twice, first with an outlined stroke paint and then with a
 * vertical-gradient fill on top, centred horizontally in the view. The setStyle overloads turn
 * colour strings or ints and dp sizes into the two paints. onDraw uses those paints in place of
 * TextView's own text drawing, since it never calls super.
 */
package com.cydabex.space.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 描边渐变 TextView
 */
public class SGTextView extends AppCompatTextView {
    private Paint strokePaint = new Paint();
    private Paint gradientPaint = new Paint();

    public SGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGTextView(Context context) {
        this(context, null);
    }

    /**
     * Colours are parsed with Color.parseColor, which throws IllegalArgumentException on a string
     * it does not recognise. The gradient runs from y = 0 down to height_gradient dp and clamps to
     * the end colour below that.
     */
    public void setStyle(String color_stroke, String color_gradient_start, String color_gradient_end, float wid_stroke, int height_gradient) {
        setStyle(Color.parseColor(color_stroke), dip2px(getContext(), wid_stroke), new LinearGradient(0, 0, 0, dip2px(getContext(), height_gradient), new int[]{Color.parseColor(color_gradient_start), Color.parseColor(color_gradient_end)}, null, Shader.TileMode.CLAMP));
    }

    public void setStyle(String color_stroke, int color_gradient_start, int color_gradient_end, float wid_stroke, int height_gradient) {
        setStyle(Color.parseColor(color_stroke), dip2px(getContext(), wid_stroke), new LinearGradient(0, 0, 0, dip2px(getContext(), height_gradient), new int[]{color_gradient_start, color_gradient_end}, null, Shader.TileMode.CLAMP));
    }


    public void setStyle(int color_stroke, float wid_stroke, Shader gradient) {
        strokePaint.setAntiAlias(true);// 抗锯齿
        strokePaint.setDither(true); //  防抖动
        strokePaint.setFilterBitmap(true); //  位图过滤
        strokePaint.setStrokeWidth(wid_stroke);//宽度
        strokePaint.setColor(color_stroke);//颜色
        //笔刷连接处的样式
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        //空心
        strokePaint.setStyle(Paint.Style.STROKE);
        //渐变
        gradientPaint.setAntiAlias(true);// 抗锯齿
        gradientPaint.setDither(true); //  防抖动
        gradientPaint.setFilterBitmap(true); //  位图过滤
        gradientPaint.setShader(gradient);
        //笔刷连接处的样式
        gradientPaint.setStrokeJoin(Paint.Join.ROUND);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        //空心和填充
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Text size is copied from the view only here, so a later setTextSize does not reach the
        // paints until setStyle is called again.
        float textSize = getTextSize();
        strokePaint.setTextSize(textSize);
        gradientPaint.setTextSize(textSize);

    }

    // 定义阴影的半径和偏移量 r:半径 x,y偏移量
    public void setShadowLayer(float r, float x, float y, String color) {
        // The shadow is set on the stroke paint only, so it is drawn beneath the gradient fill.
        strokePaint.setShadowLayer(r, x, y, Color.parseColor(color));
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        String textShow = text.toString();
        // 获取总宽度
        int totalWidth = getMeasuredWidth();
        if (totalWidth == 0) {
            // With no measured width yet, measures unconstrained and widens by the stroke on both
            // sides so the outline is not cut off. For example, 100 px of text with a 4 px stroke
            // sets the width to 108.
            measure(0, 0);//测量
            totalWidth = (int) (getMeasuredWidth() + strokePaint.getStrokeWidth() * 2);
            setWidth(totalWidth);
        }
        // 获取文字显示的宽度
        float measureText = strokePaint.measureText(textShow);
        // 获取基线
        float baseline = getBaseline();
        // For example, a 140 px view holding 100 px of text starts drawing at x = 20.
        float x = (totalWidth - measureText) / 2f;
        canvas.drawText(textShow, x, baseline, strokePaint);
        canvas.drawText(textShow, x, baseline, gradientPaint);
    }
}
