/*
 * Runs the phone-binding screen, which works in two steps. In step one, tapping checkCodeText
 * first asks the server whether the number can be bound; only if the answer has code 0 is a
 * verification code requested. In step two, submit posts the phone, code and device details.
 * Countdown updates arrive as EventBus events and are written into checkCodeText. pushCheckCode
 * proceeds only while that label reads exactly "获取", so the label text itself gates new code
 * requests. A successful bind posts EVENT_BUS_PHONE_BIND_SUCCESS and closes the screen after 500
 * ms.
 */
package com.cydabex.space.ui.me.phoneBind;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBindActivity extends BaseActivity{
  @BindView(R.id.barBack)
  LinearLayout barBack;
  @BindView(R.id.barTitle)
  TextView barTitle;
  @BindView(R.id.phoneEdit)
  EditText phoneEdit;
  @BindView(R.id.checkCodeEdit)
  EditText checkCodeEdit;
  @BindView(R.id.submitBgImage)
  ImageView submitBgImage;
  @BindView(R.id.submitRel)
  RelativeLayout submitRel;
  @BindView(R.id.checkCodeText)
  TextView checkCodeText;

  /**
   * Used only to hide the soft keyboard once the phone field is locked after a code is sent.
   */
  private InputMethodManager imm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.phone_bind);
    // Must follow setContentView because binding searches the window's decor view. The @BindView
    // fields are null until this call returns.
    ButterKnife.bind(this);

    // The isRegistered guard avoids registering twice, because EventBus throws when the same
    // subscriber is registered again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
    // Gives dark status bar icons over the white bar set just above. Note that this replaces the
    // decor view's other system UI flags with this single flag.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

    initData();
    initEvent();
  }

  public void initData() {
    //title
    barTitle.setText("绑定手机号");

  }

  public void initEvent() {
    // Both watchers re-evaluate the submit button on every edit, so its image tracks the current
    // contents of both fields.
    phoneEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        checkPhoneAndCheckCode();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    checkCodeEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        checkPhoneAndCheckCode();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  @OnClick({R.id.barBack, R.id.submitRel, R.id.checkCodeText})
  public void onViewClicked(View view) {
    // Cases match the ids bound to this method in PhoneBindActivity_ViewBinding.
    switch (view.getId()) {
      case R.id.barBack:
        finish();
        break;

      case R.id.checkCodeText:
        pushCheckCode();
        break;

      case R.id.submitRel:
        // The checks are repeated here because checkPhoneAndCheckCode only swaps the button image.
        // The button itself stays clickable when the fields are invalid.
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
          mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
          return;
        }
        if (StringUtils.isEmpty(checkCodeEdit.getText().toString())) {
          mSVProgressHUD.showInfoWithStatus("请正确填写验证码");
          return;
        }
        loadNetPhoneBind();
        break;

    }
  }

  //获取验证码
  public void pushCheckCode() {
    // While a countdown is showing, the label holds other text, so a tap does nothing until
    // EVENT_BUS_DOWN_TIME_COMPLETE restores "获取".
    if (!"获取".equals(checkCodeText.getText().toString())) {
      return;
    }
    if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
      mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
      return;
    }
    loadNetCheckPhoneBind(phoneEdit.getText().toString());
  }

  //检测绑定的手机号
  public void loadNetCheckPhoneBind(final String phoneNum) {
    // Step one of requesting a code. A server code of 0 leads to loadGetCheckCode. Any other code,
    // or a transport error, only shows a message and no code is sent.
    URLManager.getInstance().loadNetCheckPhoneBind(phoneNum, new ModelBackInter() {
      @Override
      public void success(String data) {
        StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
        if (statusMain.getCode() == 0) {
          loadGetCheckCode(phoneNum);
        } else {
          mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
        }
      }

      @Override
      public void error(String errorMsg) {
        mSVProgressHUD.showInfoWithStatus(errorMsg);
      }
    });
  }

  //发送验证码
  public void loadGetCheckCode(String phoneNum) {
    String url = URLManager.getInstance().getURLCheckCode(phoneNum, 3);
    VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
      @Override
      public void getStringData(String data) {
        StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
        mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
        if (statusMain.getCode() == 0) {
          // The phone field is locked only when appContext.getDownTime() returns true. This stops
          // the number from changing after a code was sent for it. Event restores focusability
          // when the countdown completes.
          if (appContext.getDownTime()) {
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
            //失去焦点隐藏键盘
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
          }
        } else {
          mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
        }
      }

      @Override
      public void getBimtapData(Bitmap bitmap) {

      }

      @Override
      public void errorMsg(String errorMsg) {
        mSVProgressHUD.showInfoWithStatus(errorMsg);
      }
    });
  }

  //检查手机号和验证码
  public boolean checkPhoneAndCheckCode() {
    // Both conditions must hold: the phone passes isPhoneNumber and the code is non-empty. For
    // example, a valid phone with an empty code selects btn_success_n and returns false.
    if (StringUtils.isPhoneNumber(phoneEdit.getText().toString()) && !StringUtils.isEmpty(checkCodeEdit.getText().toString())) {
      submitBgImage.setImageResource(R.drawable.btn_success);
      return true;
    }
    submitBgImage.setImageResource(R.drawable.btn_success_n);
    return false;
  }

  //提交数据
  public void loadNetPhoneBind() {
    // The "please wait" HUD stays up until a callback replaces it with a success, error or info
    // message.
    mSVProgressHUD.showWithStatus("请稍后");
    String url = URLManager.getInstance().getURLBindPhone();
    HashMap<String, String> map = new HashMap<String, String>();
    // The userid key is filled from appContext.getToken(). sign comes from URLManager, and the
    // remaining keys come from DeviceManager.
    map.put("userid", appContext.getToken());
    map.put("phone", phoneEdit.getText().toString());
    map.put("code", checkCodeEdit.getText().toString());
    map.put("clientid", DeviceManager.getInstance().getCilentID());
    map.put("version", DeviceManager.getInstance().getAppVersionName());
    map.put("mid", DeviceManager.getInstance().getMID());
    map.put("sign", URLManager.getInstance().getSign());
    VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {
      @Override
      public void getStringData(String data) {
        StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
        if (statusMain.getCode() == 0) {
          mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());

          // The event is posted before the delayed finish so that subscribers elsewhere learn of
          // the new binding even though this screen is closing.
          EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_PHONE_BIND_SUCCESS));

          // The 500 ms delay keeps the success HUD visible briefly before the activity finishes.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          }, 500);
        } else {
          mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
        }
      }

      @Override
      public void getBimtapData(Bitmap bitmap) {

      }

      @Override
      public void errorMsg(String errorMsg) {
        mSVProgressHUD.showInfoWithStatus(errorMsg);
      }
    });
  }

  /**
   * Delivered on the main thread because both cases change views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(MessageEvent messageEvent) {
    switch (messageEvent.getType()) {
      case AppConfig.EVENT_BUS_DOWN_TIME:
        // Any text other than "获取" shown here also blocks pushCheckCode for the rest of the
        // countdown.
        checkCodeText.setText(messageEvent.getData().toString());
        checkCodeText.setTextColor(getResources().getColor(R.color.red_ffa8a8));

        break;

      case AppConfig.EVENT_BUS_DOWN_TIME_COMPLETE:
        // Restoring exactly "获取" re-enables pushCheckCode and unlocks the phone field that
        // loadGetCheckCode may have locked.
        checkCodeText.setText("获取");
        checkCodeText.setTextColor(getResources().getColor(R.color.red_ff4567));
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        break;

      default:

        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The page name must match the one passed to onPageEnd in onPause so the analytics library can
    // pair the calls.
    MobclickAgent.onPageStart("手机号绑定页面");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("手机号绑定页面");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    // Unregistering here balances the register in onCreate, so no events reach this activity after
    // it is destroyed.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
