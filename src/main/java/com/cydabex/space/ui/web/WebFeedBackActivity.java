/*
 * Displays a web address in a WebView, with the page title and the address taken from the intent
 * extras "key0" and "key1". The address is URL-decoded by StringUtils before loading. Links stay
 * inside the WebView, and JavaScript alerts are shown as HUD info messages. getPopGoTo toggles a
 * full-screen popup menu whose entries open the address in another app, copy it to the clipboard,
 * reload it, or only close the menu. Page timing goes to MobclickAgent between onResume and
 * onPause.
 */
package com.cydabex.space.ui.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class WebFeedBackActivity extends BaseActivity {
/**
 * The four view fields are filled by WebFeedBackActivity_ViewBinding during ButterKnife.bind, so
 * they stay null until onCreate reaches that call.
 */
LinearLayout    back;
    TextView        barTitle;
    LinearLayout    barRight;
    WebView         webview;

    private AppContext appContext;
    private PopupWindow popWinPay;
    /**
     * Holds the raw address as it came in the intent. The open and copy actions use this raw
     * value, while every load decodes it first.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tool_web);
        // Asks for dark status-bar icons, which suit a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must come after setContentView so the views exist, and before initView and initData,
        // which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        barRight.setVisibility(View.INVISIBLE);
    }

    public void initData() {
        // Either extra is null if the caller did not supply it.
        String name = getIntent().getStringExtra("key0");
        url = getIntent().getStringExtra("key1");
        barTitle.setText(name);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);//允许放大缩小
        webSettings.setBuiltInZoomControls(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView,String url,String message,JsResult jsResult) {
                // Confirming and then returning true marks the alert as handled, so the WebView
                // shows no dialog of its own and the page script continues.
                mSVProgressHUD.showInfoWithStatus(message);
                jsResult.confirm();
                return true;
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with "javascript:void(0)" are ignored. Any other link is loaded
                // in this same WebView instead of another app, and returning true stops the
                // default handling.
                if (url.startsWith("javascript:void(0)")) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        String _url = StringUtils.getURLDecoder(url);
        webview.loadUrl(_url);
    }

    /**
     * Acts as a toggle: while popWinPay shows it only dismisses and clears it and returns null,
     * otherwise it builds and shows a new popup.
     */
    public PopupWindow getPopGoTo() {
        if (popWinPay != null && popWinPay.isShowing()) {
            popWinPay.dismiss();
            popWinPay = null;
            return null;
        }
        initPopWinApproval();

        // Positions the popup at back's on-screen x, and at back's on-screen y minus the popup's
        // height.
        int[] location1 = new int[2];
        back.getLocationOnScreen(location1);
        //显示poupWindow
        popWinPay.showAtLocation(back, Gravity.NO_GRAVITY, location1[0], location1[1] - popWinPay.getHeight());

        return popWinPay;
    }

    protected void initPopWinApproval() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_home_tool_web, null);
        // The popup is full-screen and focusable, so it receives touches and the back key ahead of
        // the activity.
        popWinPay = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinPay.setAnimationStyle(R.style.AnimationPop2);
        // Any touch reaching the popup's root view closes the popup. Returning false lets the
        // touch go on to other handlers.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinPay != null && popWinPay.isShowing()) {
                    popWinPay.dismiss();
                    popWinPay = null;
                }
                return false;
            }
        });

        TextView toolOpen = (TextView) view.findViewById(R.id.toolOpen);
        TextView toolFz = (TextView) view.findViewById(R.id.toolFz);
        TextView toolShare = (TextView) view.findViewById(R.id.toolShare);
        TextView toolRefresh = (TextView) view.findViewById(R.id.toolRefresh);
        TextView toolCancel = (TextView) view.findViewById(R.id.toolCancel);

        toolOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu action starts with getPopGoTo. Because the popup is showing at that
                // point, the call only dismisses it and clears popWinPay.
                getPopGoTo();
                // Passes the undecoded url to ACTION_VIEW, so the system chooses which app shows
                // it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        toolFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                //获取剪贴板
                ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //把数据放入剪贴板
                manager.setPrimaryClip(ClipData.newPlainText("Label", url));
                // The clip text is the raw url; "Label" is only the clip's description.
                Toast.makeText(WebFeedBackActivity.this, "网址已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });

        toolShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing except close the menu.
                getPopGoTo();
            }
        });

        toolRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                // Reloads by loading the decoded starting address again, as initData does. Any
                // page reached through links inside the view is therefore replaced by the first
                // page.
                webview.loadUrl(StringUtils.getURLDecoder(url));
            }
        });

        toolCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
            }
        });
    }

    public void back() {
        finish();
    }

    /**
     * Handler for right-bar clicks, called by the binding class.
     */
    public void barRight() {
        getPopGoTo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so the analytics library can pair them
        // and time this screen.
        MobclickAgent.onPageStart("反馈页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("反馈页");
        MobclickAgent.onPause(this);
    }
}
