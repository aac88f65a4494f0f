/*
 * Shows one commemoration as a card. The constructor inflates the layout, binds its views and
 * requests the record at once, then waits for the first layout pass to record the root's size.
 * loadNet decrypts the response and fills in the background image, name, day count and date text,
 * and it can be called again to refresh. createImage uses the recorded size to draw the whole view
 * into a bitmap, so it returns null until that first layout has happened.
 */
package com.cydabex.space.ui.commemoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.commemoration.ComDetailData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

public class CommemorationDetailImageView extends LinearLayout {

    private AppContext appContext;

    RelativeLayout rootRel;
    ImageView bgImage;
    TextView descText;
    TextView dayText;
    TextView timeText;

    /**
     * Pixel size of rootRel after its first layout; 0 until then, which createImage treats as not
     * ready.
     */
    private int IMAGE_WIDTH = 0;
    private int IMAGE_HEIGHT = 0;
    private String id;

    public CommemorationDetailImageView(Context context, String id) {
        super(context);
        this.id = id;
        init();
        initViewData();
    }

    private void init() {
        appContext = (AppContext) getContext().getApplicationContext();
        View view = View.inflate(getContext(), R.layout.commemoration_image_view, this);
        // Binding must come before loadNet, whose callback writes to these fields.
        ButterKnife.bind(CommemorationDetailImageView.this, view);

        loadNet();
    }

    public void initViewData() {
        //一般下，控件在走onCreate的时候，还没有绘制，所以拿不到高度
        rootRel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //解除监听器，不然会反复走进这个方法
                rootRel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Read once, because the listener has already removed itself.
                IMAGE_WIDTH = rootRel.getWidth();
                IMAGE_HEIGHT = rootRel.getHeight();
            }
        });
    }

    /**
     * Fetches the record for the stored lover tag, id and token. Responses with a non-zero code
     * and network errors are ignored, so the previous content stays on screen.
     */
    public void loadNet() {
        ModelImpl.getInstance().loadNetComDetail(SharedPreUtil.getInstance().getLoverTag(), id,appContext.getToken(),new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                // The data field holds DES-encrypted JSON; it is decrypted before being parsed
                // into ComDetailData.
                String descStr = DESUtil.decryptText(encryptionMain.getData());
                ComDetailData comDetailData = appContext.gson.fromJson(descStr, ComDetailData.class);
                // The background URL is URL-decoded before Glide loads it.
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(comDetailData.getBackgroundPic()), bgImage);
                descText.setText(comDetailData.getName());
                // Appending "" turns the day count into a String for setText.
                dayText.setText(comDetailData.getTotalDays() + "");
                timeText.setText(comDetailData.getStrRecordTime());
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Renders the current content off screen at the recorded size; for example, 1080 x 600 px
     * gives an ARGB_8888 bitmap of 1080 × 600 × 4 = 2,592,000 bytes.
     */
    public Bitmap createImage() {
        if (IMAGE_WIDTH == 0 || IMAGE_HEIGHT == 0) {
            return null;
        }

        // An exact measure and layout at the recorded size make the drawn bitmap match the
        // on-screen card.
        this.measure(View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY));
        this.layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        Bitmap photo = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        this.draw(canvas);

        return photo;
    }

}
