/*
 * Screen that edits a single text value and returns it through EventBus. The caller passes the
 * title, a type tag and the initial value as intent extras. A TextWatcher keeps the allow flag and
 * the colour of the right-hand bar label in step with whether the field is empty. The bar's right
 * button posts a MessageEvent carrying the type tag and the text, then closes the screen. Back
 * closes the screen without posting anything.
 */
package com.cydabex.space.ui.me.singleUserInfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TextInputActivity extends BaseActivity {

    /**
     * Assigned by TextInputActivity_ViewBinding during ButterKnife.bind and nulled again by its
     * unbind().
     */
    LinearLayout barBack;
    TextViewMiddleBold barTitle;
    TextViewMiddleBold barRightText;
    LinearLayout barRight;
    EditText editText;

    /**
     * Opaque tag taken from the "key1" extra and sent back unchanged so the receiver knows which
     * value was edited.
     */
    private String type;
    /**
     * True while the field holds text that StringUtils does not report as empty; it gates the
     * right-hand button in onViewClicked.
     */
    private boolean allow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_input_activity);
        // Must run before initData, which dereferences the bound views. ButterKnife.bind locates
        // the binding class by appending _ViewBinding to this class's name.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        String name = getIntent().getStringExtra("key0");
        barTitle.setText(name);
        type = getIntent().getStringExtra("key1");
        String content = getIntent().getStringExtra("key2");
        // The strings "0" and "0.0" count as no value, so the field stays empty. For example,
        // "0.0" leaves allow false with a grey label, while "172" is shown and turns the label
        // red.
        if (!"0".equals(content) && !"0.0".equals(content)) {
            editText.setText(content);
        }

        // Sets the initial state by the same rule the TextWatcher applies on each later edit.
        if (StringUtils.isEmpty(editText.getText().toString())) {
            allow = false;
        } else {
            allow = true;
        }
        if (allow) {
            barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));
        } else {
            barRightText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
        }


    }

    public void initEvent() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the EditText itself rather than the charSequence argument, so the check
                // uses the full current text after the change.
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    barRightText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                    allow = false;
                } else {
                    barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));
                    allow = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // With empty text the click is ignored and the screen stays open.
                if (!allow) {
                    return;
                }
                // The flag carries the type tag and flag1 carries the entered text; receivers
                // filter on EVENT_SINGLE_USER_INFO_TEXT_CALL_BACK.
                MessageEvent evevt = new MessageEvent(AppConfig.EVENT_SINGLE_USER_INFO_TEXT_CALL_BACK);
                evevt.setFlag(type);
                evevt.setFlag1(editText.getText().toString());
                EventBus.getDefault().post(evevt);
                finish();
                break;
        }
    }


    /***
     * 友盟
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("文字输入页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文字输入页面");
        MobclickAgent.onPause(this);
    }
}
