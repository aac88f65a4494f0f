/*
 * A LinearLayout that shows the poster for one medal and can render itself to a bitmap for
 * sharing. The constructor inflates and binds the layout and starts loadNet, then registers a
 * one-shot layout listener that records the root's size. loadNet's reply fills the images and
 * texts, and when a receive time is present it posts the event that shows the share button in
 * MedalShareActivity. createImage depends on that recorded size and returns null until the first
 * layout pass has set it.
 */
package com.cydabex.space.ui.achievement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.medal.medalShare.MedalShareData;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

//勋章分享视图
public class MedalShareView  extends LinearLayout{

    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.countText)
    TextView countText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.rootLinear)
    RelativeLayout rootLinear;

    private AppContext appContext;
    /**
     * Both values stay 0 until the root's first layout pass; createImage treats 0 as not ready.
     */
    private int IMAGE_WIDTH = 0;    //保存到本地图片的宽高
    private int IMAGE_HEIGHT = 0;
    /**
     * Medal id sent with the share-details request.
     */
    private String taskId;


    public MedalShareView(Context context, String taskId) {
        super(context);
        this.taskId = taskId;
        // init must run first: it binds rootLinear, which initViewData reads.
        init();
        initViewData();
    }

    private void init() {
        appContext = (AppContext) getContext().getApplicationContext();
        // Inflating with this view as parent attaches the layout to it, so the binder finds the
        // ids among its children.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.medal_share_view, this));
        // The request starts while the view is still being built; its callback writes to the bound
        // fields, which are already set by this point.
        loadNet();
    }

    public void initViewData() {
        rootLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that only the first layout pass records the size.
                rootLinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                IMAGE_WIDTH =  rootLinear.getWidth();
                IMAGE_HEIGHT =  rootLinear.getHeight();
            }
        });
    }

    //勋章海报
    public void loadNet() {
        ModelImpl.getInstance().loadNetMedalShareDesc(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), taskId, new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain= appContext.gson.fromJson(data, EncryptionMain.class);
                // A non-zero code leaves the layout's default texts in place and the share button
                // hidden.
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String decryptResult = DESUtil.decryptText(encryptionMain.getData());
                MedalShareData info = appContext.gson.fromJson(decryptResult, MedalShareData.class);
                // Picture URLs arrive encoded and are decoded before loading.
                String backgroundPic = StringUtils.getURLDecoder(info.getBackgroundPic());

                GlideImageLoad.loadImage(backgroundPic, bgImage);

                String bigPic = StringUtils.getURLDecoder(info.getBigPic());
                GlideImageLoad.loadImage(bigPic, image);
                titleText.setText(info.getTitle());
                nameText.setText(info.getName());
                countText.setText(info.getDesc());
                timeText.setText(info.getReceiveMedalTime());

                // Only a non-empty receive time reveals the share button, so a medal with no
                // receive time keeps it hidden.
                if (!StringUtils.isEmpty(info.getReceiveMedalTime()))
                EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MEDAL_SHOW_SHARE_BUTTON));
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    //生产新的图片
    public Bitmap createImage() {
        if (IMAGE_WIDTH == 0 || IMAGE_HEIGHT == 0) {
            return null;
        }
        // Measures and lays out at exactly the recorded size. For example, a 1080 by 1600 root
        // gives a 1080 by 1600 ARGB_8888 bitmap, 4 bytes a pixel, about 6.9 MB.
        measure(View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY));
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        Bitmap bmp = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        // Draws this view and all its children onto the bitmap through the canvas.
        draw(canvas);
        return bmp;
    }
}
