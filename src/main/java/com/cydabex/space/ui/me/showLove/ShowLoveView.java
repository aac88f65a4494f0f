/*
 * Builds a card that shows a couple's shared data: it inflates its layout into itself, binds the
 * child views, and at once requests the data from the network. On a successful reply it parses and
 * decrypts the payload, fills the text and avatar views, and posts the decrypted JSON on the
 * default EventBus. It also records the root layout's first measured size. It can render the
 * content area into a Bitmap.
 */
package com.cydabex.space.ui.me.showLove;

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
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mePage.showLove.ShowLoveData;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:显示我们的爱情界面
 **/
public class ShowLoveView extends LinearLayout {
    /**
     * These fields are package-private so the binding class in this package can assign them; they
     * stay null until ButterKnife.bind runs in init.
     */
    TextView loveCountText;
    ImageView manImage;
    ImageView womanImage;
    TextView nameText;
    TextView timeText;
    LinearLayout linear;
    TextView dayText;
    TextView officialText;
    TextView descText;
    LinearLayout rootLinear;
    RelativeLayout contentRel;

    /**
     * Both stay 0 until the first layout pass of rootLinear, then hold its width and height in
     * pixels.
     */
    private int IMAGE_WIDTH = 0;
    private int IMAGE_HEIGHT = 0;

    private AppContext appContext;

    public ShowLoveView(Context context) {
        super(context);
        init();
        initViewData();
    }

    private void init() {
        // Must be set before loadNet below, which reads the token and the JSON parser from
        // appContext.
        appContext = (AppContext) getContext().getApplicationContext();
        View findView = View.inflate(getContext(), R.layout.show_love_view, this);
        // View.inflate with this as root returns this view, so the binding searches this view's
        // own children.
        ButterKnife.bind(this, findView);
        loadNet();
    }

    /**
     * 获取控件宽高
     */
    public void initViewData() {
        //监听Linear的绘制
        rootLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout pass; removing it first means only the first
                // measured size is kept.
                rootLinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                IMAGE_WIDTH = rootLinear.getWidth();
                IMAGE_HEIGHT = rootLinear.getHeight();
            }
        });
    }

    /**
     * 加载情侣数据
     */
    public void loadNet() {
        ModelImpl.getInstance().loadNetShowLove(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                // A nonzero code leaves every view as the layout set it and posts no event.
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String dataJson = DESUtil.decryptText(encryptionMain.getData());
                final ShowLoveData loveData = appContext.fromJson(dataJson, ShowLoveData.class);
                // When parsing yields null, the method also stops here before any view is touched.
                if (loveData == null) {
                    return;
                }
                officialText.setText(loveData.getTitle());
                loveCountText.setText("亲密度: " + loveData.getDegreeIntimacy());
                //设置男生头像、女生头像
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(loveData.getFlogo()), manImage);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(loveData.getTlogo()), womanImage);
                //设置名字、时间和简介
                nameText.setText(loveData.getNickname());
                timeText.setText(loveData.getTime());
                descText.setText(loveData.getBrief());
                // With getDays() equal to 100 this reads "我们在一起已经 100 天了～", which getTitle later
                // returns.
                dayText.setText("我们在一起已经 " + loveData.getDays() + " 天了～");
                // Listeners receive the decrypted JSON string, not the parsed object, under the
                // EVENT_SHOW_LOVE key.
                EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_SHOW_LOVE, dataJson));
            }

            @Override
            public void error(String data) {
                //访问失败
            }
        });
    }

    /**
     * 将contentRel绘制成Bitmap
     */
    public Bitmap createImage() {
        // The bitmap takes contentRel's current size, so call this only after contentRel has been
        // laid out; Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(contentRel.getWidth(), contentRel.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        contentRel.draw(canvas);
        return bitmap;
    }

    public String getTitle() {
        // Returns whatever dayText shows now, which is the days sentence only after a successful
        // load.
        return dayText.getText().toString();
    }

}
