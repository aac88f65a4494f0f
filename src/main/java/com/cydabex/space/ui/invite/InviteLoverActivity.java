/*
 * Screen for the pairing step. On creation it requests the user's own invitation code and shows it
 * with its description. Binding sends the partner's code; on success a second request reads the
 * love-home id and single flag, stores the id and opens the main screen. Choosing single sends its
 * own request and opens the main screen with 1. Every request is built from appContext's token. A
 * failed request, an unparsable reply or a non-zero code leaves the user on this screen, with a
 * toast except when the reply parses to null.
 */
package com.cydabex.space.ui.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.invite.InviteData;
import com.cydabex.space.been.user.LoveTagAndIsSingle;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 邀请另一半：显示自己的邀请码，填入对方的邀请码绑定情侣；或者选择单身进入首页
 */
public class InviteLoverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled once in initView, then read by the click handler and by the network callbacks.
     */
    private LinearLayout barBack;
    private TextView barTitle;
    private TextView codeText;
    private TextView descText;
    private EditText codeEdit;
    private TextView bindText;
    private TextView singleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_lover);
        // initView must run first, because initData starts a request whose callback writes into
        // codeText and descText.
        initView();
        initData();
    }

    public void initView() {
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        codeText = (TextView) findViewById(R.id.codeText);
        descText = (TextView) findViewById(R.id.descText);
        codeEdit = (EditText) findViewById(R.id.codeEdit);
        bindText = (TextView) findViewById(R.id.bindText);
        singleText = (TextView) findViewById(R.id.singleText);

        barBack.setOnClickListener(this);
        bindText.setOnClickListener(this);
        singleText.setOnClickListener(this);
    }

    public void initData() {
        barTitle.setText("邀请另一半");
        loadNetInviteInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.bindText://绑定另一半
                // Surrounding spaces are trimmed, so a code of only spaces counts as empty and
                // nothing is sent.
                String code = codeEdit.getText().toString().trim();
                if (code.length() == 0) {
                    JUtils.Toast("请输入对方的邀请码");
                    return;
                }
                loadNetInviteLover(code);
                break;
            case R.id.singleText://我是单身
                loadNetSetSingleTag();
                break;
        }
    }

    /**
     * 获取自己的邀请码
     */
    public void loadNetInviteInfo() {
        String url = URLManager.getInstance().getURLInviteInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                // The reply is an EncryptionMain envelope. A null parse is dropped silently, code
                // 0 means its data field holds encrypted JSON, and any other code shows the
                // server's message.
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() == 0) {
                    // The data is decrypted with DESUtil and then parsed. A null result leaves
                    // both texts unchanged.
                    InviteData inviteData = appContext.fromJson(DESUtil.decryptText(main.getData()), InviteData.class);
                    if (inviteData == null) {
                        return;
                    }
                    codeText.setText(inviteData.getInvitationCode());
                    descText.setText(inviteData.getInvitationDesc());
                } else {
                    JUtils.Toast(main.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String errorMsg) {
                JUtils.Toast(errorMsg);
            }
        });
    }

    /**
     * 填入对方的邀请码绑定
     */
    public void loadNetInviteLover(String code) {
        String url = URLManager.getInstance().getURLInviteLover(appContext.getToken(), code);
        // The code travels in the URL, so the POST is sent with a null body.
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                // This reply is a plain StatusMain with no encrypted payload to decode.
                StatusMain main = appContext.fromJson(data, StatusMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() == 0) {
                    MobclickAgent.onEvent(getApplicationContext(), "invite", "绑定另一半成功");
                    // A successful bind does not navigate by itself. The next screen is chosen
                    // from a fresh read of the love-home state.
                    loadNetLoveTagAndIsSingle();
                } else {
                    JUtils.Toast(main.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String errorMsg) {
                JUtils.Toast(errorMsg);
            }
        });
    }

    /**
     * 拿到爱情标签以及是否单身
     */
    public void loadNetLoveTagAndIsSingle() {
        URLManager.getInstance().loadNetLoveTagAndIsSingle(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() == 0) {
                    String text = DESUtil.decryptText(main.getData());
                    // The decrypted text is parsed into LoveTagAndIsSingle; a null result stops
                    // here with nothing saved and no message.
                    LoveTagAndIsSingle loveTagAndIsSingle = appContext.fromJson(text, LoveTagAndIsSingle.class);
                    if (loveTagAndIsSingle == null) {
                        return;
                    }
                    //保存爱情空间ID
                    SharedPreUtil.getInstance().setLoverTag(loveTagAndIsSingle.getLovehomeid() + "");
                    // issingle 1 wins over any id. Otherwise a positive id opens main with 0. If
                    // issingle is not 1 and the id is 0 or less, nothing happens and no message is
                    // shown.
                    if (loveTagAndIsSingle.getIssingle() == 1) {
                        appContext.goToMain(InviteLoverActivity.this, 1);
                    } else if (loveTagAndIsSingle.getLovehomeid() > 0) {
                        appContext.goToMain(InviteLoverActivity.this, 0);
                    }
                } else {
                    JUtils.Toast(main.getMsg());
                }
            }

            @Override
            public void error(String error) {
                JUtils.Toast(error);
            }
        });
    }

    /**
     * 设置为单身，进入单身首页
     */
    public void loadNetSetSingleTag() {
        URLManager.getInstance().loadNetSetSingleTag(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                // Like the bind reply, this one is a plain StatusMain; only code 0 proceeds.
                StatusMain main = appContext.fromJson(data, StatusMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() == 0) {
                    MobclickAgent.onEvent(getApplicationContext(), "invite", "选择单身");
                    // Opens main with 1, the same value used when the state read reports single.
                    appContext.goToMain(InviteLoverActivity.this, 1);
                } else {
                    JUtils.Toast(main.getMsg());
                }
            }

            @Override
            public void error(String error) {
                JUtils.Toast(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page start pairs with the page end in onPause under the same name, so the page is
        // timed for each visible period.
        MobclickAgent.onPageStart("邀请另一半页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邀请另一半页面");
        MobclickAgent.onPause(this);
    }
}
