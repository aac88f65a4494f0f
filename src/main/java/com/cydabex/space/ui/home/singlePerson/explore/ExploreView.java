/*
 * Draws two thin concentric rings, white outside and grey just inside, centred in the view, then
 * draws a placeholder bitmap into a fixed rectangle measured from the centre point. onDraw sets
 * the ring centre to half the width and the radius to half the height, so the rings fill the
 * view's height.
 */
package com.cydabex.space.ui.home.singlePerson.explore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jude.utils.JUtils;
import com.cydabex.space.R;

public class ExploreView extends View {


    public ExploreView(Context context) {
        super(context);

    }

    public ExploreView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ExploreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The second argument is used as the centre x and the third as the radius; for a 300x300
        // view both are 150.
        item(canvas, getWidth() / 2, getHeight() / 2);
    }

    //自定义画图方法
    public void item(Canvas canvas,float width,float radius){
        // centerY uses integer division, so for an odd height the half is rounded down before it
        // becomes a float.
        int w = getWidth();
        int h = getHeight();
        //中心点
        float centerY = h / 2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(JUtils.dip2px(2));
        // Both rings are 2dp wide, with the white one at radius minus 1dp and the grey one at
        // radius minus 3dp, so their strokes sit side by side without overlapping.
        canvas.drawCircle(width, centerY, radius - JUtils.dip2px(1), paint);



        paint.setColor(Color.parseColor("#868686"));
        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(JUtils.dip2px(2));
        canvas.drawCircle(width, centerY, radius - JUtils.dip2px(3), paint);


        Paint bitmapPaint = new Paint();
        // The resource must decode to a BitmapDrawable, or this cast throws.
        BitmapDrawable drawable = (BitmapDrawable)getContext().getResources().getDrawable(R.drawable.bg_image_place_circle);
        Bitmap bitmap = drawable.getBitmap();
        if(bitmap == null)
            return;


        Log.i("234234"," r " + radius);
        Matrix matrix = new Matrix();

        Rect originRect = new Rect();
        Rect ovalRect = new Rect();
        // The rectangle starts 10px right of and below the centre and ends 200px from it; with
        // centre (150, 150) it spans 160 to 350 on both axes.
        ovalRect.left = (int)width + 10;
        ovalRect.top = (int)centerY + 10;
        ovalRect.right = (int)width + 200;
        ovalRect.bottom = (int)centerY + 200;

        canvas.drawBitmap(bitmap, null, ovalRect, bitmapPaint);

        int r = Math.min(bitmap.getWidth(), bitmap.getHeight());
        BitmapShader shader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        paint.setShader(shader);
    }
}
