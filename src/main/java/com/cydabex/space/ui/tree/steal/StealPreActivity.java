/*
 * Shows a short search animation, picks a random user from a list fetched from the server, and
 * then opens StealDetailActivity with that user's ids. onCreate binds the views, and initData
 * starts a ripple timer and the list request at the same time. Both Timer threads post messages to
 * one main-thread Handler: what=0 drives the once-per-second countdown and avatar shuffling, and
 * any other value adds one ripple. The countdown only starts after show() has parsed a non-empty
 * list, so on a bad or empty response the ripples keep running with no navigation. onDestroy
 * cancels both timers.
 */
package com.cydabex.space.ui.tree.steal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.tree.steal.StealWaterUser;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 1.获取随机用户
 * 2.页面显示用户头像
 * 3.数秒后跳转到偷水详情页
 * */
public class StealPreActivity extends BaseActivity {

  /**
   * These are package-private rather than private because StealPreActivity_ViewBinding assigns
   * them directly during ButterKnife.bind.
   */
  ImageView circleImage;
  RelativeLayout animSearchRel;
  ImageView userHeadImage;
  ImageView searchImage;
  RelativeLayout searchRel;
  TextViewMiddleBold cancelText;
  TextView descText;
  TextView timeText;
  LinearLayout barBack;
  TextViewMiddleBold barTitle;
  LinearLayout barRight;
  RelativeLayout barRel;

  /**
   * Users decoded from the server reply. It stays null until show() parses them and is read again
   * on every tick by changeUserImage.
   */
  private ArrayList<StealWaterUser> list;
  /**
   * Seconds counted so far. The countdown timer's first tick fires with no delay, so the first
   * value shown is 1.
   */
  private int timeNum;
  /**
   * show() sets this to a value from 2 to 5, and navigation happens on the tick where timeNum
   * reaches it.
   */
  private int stopTime;//随机停留数字

  private Timer timerTask;
  private Timer timerTaskRipple;

  private String selectLoveId;//选择的LoveHome Id
  private String selectUserId;//选择的User Id

  /**
   * Guards the launch. The countdown keeps ticking after the threshold until onDestroy, and every
   * later tick also satisfies timeNum >= stopTime, so without this flag the detail screen would be
   * started once per second.
   */
  private boolean isUse = false;

  /**
   * It is created on the main thread at field initialisation, so it runs the Timer threads'
   * messages on the UI thread, where views may be changed.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        timeNum++;
        timeText.setText("已经寻找" + timeNum + "s");

        // Example: with stopTime 3, ticks at about 0 s, 1 s and 2 s give timeNum 1, 2 and 3. The
        // first two swap the avatar and the third opens the detail screen.
        if (timeNum >= stopTime) {
          if (isUse) {
            return;
          }
          isUse = true;

          appContext.startActivity(StealDetailActivity.class, StealPreActivity.this, new String[] { selectLoveId, selectUserId });

          new Handler().postDelayed(new Runnable() {
            public void run() {
              finish();
            }
          }, 500);
        } else {
          changeUserImage();//切换图片
        }
      } else {
        rippleAnim();//涟漪动画
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.steal_pre);
    appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    ButterKnife.bind(this);

    initData();
  }

  public void initData() {
    barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);

    startTimeRipple();//开始涟漪动画

    //先调用接口获取抽水用户列表
    loadTreeStealWater();

    MobclickAgent.onEvent(getApplicationContext(), "tree", "偷水准备页面");
  }

  /**
   * 获取可以偷抽水的用户列表
   */
  public void loadTreeStealWater() {
    URLManager.getInstance().loadTreeStealWaterUserList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
      @Override
      public void success(String content) {
        show(content);
      }

      @Override public void error(String msg) {
        JUtils.Toast(msg);
        finish();
      }
    });
  }

  public void show(String content) {
    EncryptionMain main = appContext.fromJson(content, EncryptionMain.class);
    // A non-zero code ends here without feedback, leaving the ripple running and no countdown.
    if (main.getCode() != 0) {
      return;
    }

    String value = main.getData();
    // The data field arrives encrypted and must be decrypted before it can be parsed as a JSON
    // list.
    value = DESUtil.decryptText(value);

    // A parse failure returns just like a non-zero code, so the countdown is never started.
    try {
      list = appContext.gson.fromJson(value, new TypeToken<ArrayList<StealWaterUser>>() {
      }.getType());
    } catch (Exception e){
      return;
    }

    if (list == null || list.size() == 0) {
      return;
    }

    //随机生成动画时间
    stopTime = new Random().nextInt(4) + 2;

    //从列表中随机挑选一个用户
    int n = new Random().nextInt(list.size());
    // nextInt(4) yields 0 to 3, so stopTime is 2 to 5 seconds. The chosen ids are turned into
    // strings and passed to StealDetailActivity in this order, love home id first.
    selectLoveId = list.get(n).getLovehomeid() + "";
    selectUserId = list.get(n).getUserid() + "";

    startTimeNum();//开始读秒
  }

  /**
   * 开始读秒，时间到了，自动跳转到结果页
   */
  public void startTimeNum() {
    // The null check turns repeated calls into no-ops, so only one countdown timer is created. It
    // ticks every 1000 ms with no initial delay.
    if (timerTask == null) {
      timerTask = new Timer();
      timerTask.scheduleAtFixedRate(new TimerTask() {
        @Override public void run() {
          Message message = new Message();
          message.what = 0;
          handler.sendMessage(message);
        }
      }, 0, 1000);
    }
  }

  /**
   * 开始涟漪动画
   */
  public void startTimeRipple() {
    if (timerTaskRipple == null) {
      timerTaskRipple = new Timer();
      // A ripple message is posted every 600 ms from the moment initData runs, before the user
      // list has arrived.
      timerTaskRipple.scheduleAtFixedRate(new TimerTask() {
        @Override public void run() {
          Message message = new Message();
          message.what = 1;
          handler.sendMessage(message);
        }
      }, 0, 600);
    }
  }

  /**
   * 切换用户头像图片
   */
  public void changeUserImage() {
    if (list == null) {
      return;
    }
    //从列表中随机挑选一个用户
    int n = new Random().nextInt(list.size());
    // Each tick draws its own random index, so the avatar shown need not belong to the user
    // already chosen in show(). The list is non-empty here because the countdown only starts after
    // show() checks its size.
    GlideImageLoad.loadImageCircleNoPlace(StringUtils.getURLDecoder(list.get(n).getLogo()), userHeadImage);
  }

  /**
   * 涟漪动画效果
   */
  public void rippleAnim() {
    final View view = new View(this);
    view.setBackgroundResource(R.drawable.bg_radius_100_pink_50);
    // The view starts at 0 x 0 and centered. The update listener grows width and height together,
    // so the ring stays circular as it expands to the screen width while fading from opaque to
    // clear over 4 s.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    view.setLayoutParams(params);

    animSearchRel.addView(view);

    // With a new ripple every 600 ms and each lasting 4000 ms, about six or seven overlap at any
    // moment.
    ValueAnimator animator = new ValueAnimator();
    animator.setDuration(4000);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());

    animator.setValues(
        PropertyValuesHolder.ofFloat("width", 0, JUtils.getScreenWidth()),
        PropertyValuesHolder.ofFloat("alpha", 1, 0));

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float width = (float) animation.getAnimatedValue("width");
        float alpha = (float) animation.getAnimatedValue("alpha");

        view.getLayoutParams().width = (int) width;
        view.getLayoutParams().height = (int) width;
        view.setAlpha(alpha);
        view.requestLayout();
      }
    });

    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Removing the view at the end keeps the container from gaining one child per ripple for
        // as long as the screen stays open.
        animSearchRel.removeView(view);
      }
    });

    animator.start();
  }

  /**
   * Both the back arrow and the cancel text close the screen.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.barBack:
      case R.id.cancelText:
        finish();
        MobclickAgent.onEvent(getApplicationContext(), "tree", "偷水准备页面-点击-关闭");
        break;
    }
  }

  /**
   * Cancelling both timers stops their threads from posting further ticks to the handler once the
   * activity is destroyed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (timerTask != null) {
      timerTask.cancel();
    }

    if (timerTaskRipple != null) {
      timerTaskRipple.cancel();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("偷水准备页面");
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("偷水准备页面");
    MobclickAgent.onPause(this);
  }
}
