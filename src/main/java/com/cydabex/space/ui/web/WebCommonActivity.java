/*
 * Shows a web page in a WebView under a title bar, taking the title and URL from the intent extras
 * "key0" and "key1". onCreate binds the layout, then initData configures the WebView, loads the
 * decoded URL and installs its handlers. A WebViewClient keeps http(s) navigation inside the view
 * and sends other schemes to external apps. A download listener and a WebChromeClient turn page
 * alerts into HUD messages and file choosers into an image pick that returns through
 * onActivityResult. A title-bar popup, toggled by getPopGoTo, offers open externally, copy, share,
 * reload and cancel on the same URL, and MobclickAgent records page start and end in onResume and
 * onPause.
 */
package com.cydabex.space.ui.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydabex.space.R;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class WebCommonActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.bar_go_to)
    LinearLayout bar_go_to;

    /**
     * Null whenever no popup is showing; getPopGoTo and the popup's own touch handler reset it
     * after dismissing.
     */
    private PopupWindow popWinPay;

    /**
     * Raw "key1" extra. Every load, copy, open and share below passes it through
     * StringUtils.getURLDecoder first.
     */
    private String url;//链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tool_web);
        // Must follow setContentView, since binding looks up views in the inflated content.
        ButterKnife.bind(this);

        // initData reads the @BindView fields, so it has to run after ButterKnife.bind.
        initData();
    }

    public void initData() {
        barTitle.setText(getIntent().getStringExtra("key0"));
        url = getIntent().getStringExtra("key1");

        //支持初始缩放
        webview.setInitialScale(25);
        WebSettings sDefaultSettings = webview.getSettings();
        //支持JavaScript
        sDefaultSettings.setJavaScriptEnabled(true);
        //DomStorage
        sDefaultSettings.setDomStorageEnabled(true);
        //支持缩放
        sDefaultSettings.setSupportZoom(true);
        //内嵌的图像缩放显示开启
        sDefaultSettings.setBuiltInZoomControls(true);
        sDefaultSettings.setUseWideViewPort(true);
        sDefaultSettings.setLoadWithOverviewMode(true);

        //Android5.0起禁止混合内容加载
        if (Build.VERSION.SDK_INT >= 21) {
            sDefaultSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // File access is left on, but pages loaded from file URLs may not read other files or
        // other origins.
        sDefaultSettings.setAllowFileAccess(true);
        sDefaultSettings.setAllowFileAccessFromFileURLs(false);
        sDefaultSettings.setAllowUniversalAccessFromFileURLs(false);
        webview.loadUrl(StringUtils.getURLDecoder(url));

        // Acts only on ACTION_DOWN of the back key and only when the WebView has history.
        // Otherwise it returns false, so the key reaches the activity's default back handling and
        // the screen closes.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                        webview.goBack();   //后退
                        return true;
                    }
                }
                return false;
            }
        });

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // startActivity throws when no installed app handles the payment link. The catch
                // then offers to open an install page in a browser. Both paths return true, so the
                // WebView itself never tries to load the scheme.
                if (url.startsWith("weixin://wap/pay?")) {
                    MobclickAgent.onEvent(getApplicationContext(), "webCom", "微信支付");
                    try {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebCommonActivity.this).setMessage("未检测到微信客户端，请安装后重试").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Uri uri = Uri.parse("https://weixin.qq.com");
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).show();
                    }
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay:")) {
                    MobclickAgent.onEvent(getApplicationContext(), "webCom", "支付宝支付");
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebCommonActivity.this).setMessage("未检测到支付宝客户端，请安装后重试").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("http://d.alipay.com");
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(alipayUrl);
                                startActivity(intent);
                            }
                        }).show();
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        MobclickAgent.onEvent(getApplicationContext(), "webCom", "跳转淘宝等非http开头的链接");
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Downloads are not saved by the WebView. The download URL is handed to the system as a
        // VIEW intent.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                MobclickAgent.onEvent(getApplicationContext(), "webCom", "浏览器下载");
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                MobclickAgent.onEvent(getApplicationContext(), "webCom", "alert");
                mSVProgressHUD.showInfoWithStatus(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                MobclickAgent.onEvent(getApplicationContext(), "webCom", "唤起相册");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 100);
                filePathCallback1 = filePathCallback;
                return true;
            }
        });
        // Gives Share the bar title twice, then the decoded URL and an empty string; the title
        // comes from the "key0" extra set above.
        Share.getInstance().setAllData(this, appContext, barTitle.getText().toString(), barTitle.getText().toString(), StringUtils.getURLDecoder(url), "");
    }

    /**
     * Pending chooser callback, non-null only between launching the picker and receiving its
     * result.
     */
    private ValueCallback<Uri[]> filePathCallback1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick still answers the callback, with an empty array, so the page's
        // request completes either way. Clearing the field afterwards makes any later result with
        // code 100 a no-op.
        if (requestCode == 100 && filePathCallback1 != null) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri result = data.getData();
                filePathCallback1.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallback1.onReceiveValue(new Uri[]{});
            }
            filePathCallback1 = null;
        }
    }

    /**
     * Toggles the popup: if it is showing, it is dismissed and null is returned; otherwise a fresh
     * one is built and shown, and that one is returned. The menu items call this first to close
     * the popup before acting.
     */
    public PopupWindow getPopGoTo() {
        // 已显示则关闭，否则创建并显示
        if (popWinPay != null && popWinPay.isShowing()) {
            popWinPay.dismiss();
            popWinPay = null;
        } else {
            initPopWinApproval();

            int[] location = new int[2];
            barBack.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
            // Position comes from barBack's absolute screen coordinates, shifted up by the popup's
            // height.
            popWinPay.showAtLocation(barBack, Gravity.NO_GRAVITY,
                    location[0], location[1] - popWinPay.getHeight());
        }
        return popWinPay;
    }

    protected void initPopWinApproval() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.pop_home_tool_web, null);
        // The final true makes the popup focusable, so it takes focus while shown. Its full-screen
        // size lets its root catch touches anywhere on the screen.
        popWinPay = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

        // 设置动画效果
        popWinPay.setAnimationStyle(R.style.AnimationPop2);
        // A touch on the popup's root dismisses it and clears the field. Returning false leaves
        // the event unconsumed.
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
            public void onClick(View view) {
                getPopGoTo();
                // Opens the decoded original URL, not the page currently shown, in an external
                // app.
                Uri uri = Uri.parse(StringUtils.getURLDecoder(url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        toolFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("Label", StringUtils.getURLDecoder(url));
// Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                Toast.makeText(WebCommonActivity.this, "网址已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });
        toolShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();
                // Sharing uses the data handed to Share at the end of initData, anchored at
                // barBack.
                Share.getInstance().getPopupWindow(barBack);
            }
        });
        toolRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();
                // Reload returns to the starting URL, so any in-page navigation is lost.
                webview.loadUrl(StringUtils.getURLDecoder(url));
            }
        });
        toolCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();
            }
        });
    }

    /**
     * The bar's back button always closes the screen, unlike the hardware back key, which steps
     * back through web history first.
     */
    @OnClick({R.id.barBack})
    public void back() {
        finish();
    }

    @OnClick({R.id.bar_go_to})
    public void goTo() {
        getPopGoTo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume for the two calls to
        // pair up.
        MobclickAgent.onPageEnd("web通用页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("web通用页面");
        MobclickAgent.onResume(this);
    }
}
