/*
 * Shows a policy-update notice as inline HTML in a WebView, with agree and cancel buttons that
 * each dismiss the dialog and then call the matching DialogInter method. Links tapped in the
 * notice are not followed inside the WebView; they open in WebCommonActivity instead. onCreate
 * finds the views, then attaches the click listeners, then loads the HTML, and each step relies on
 * the one before it.
 */
package com.cydabex.space.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.StringUtils;

public class StartActivityDialog extends Dialog {

    private AppContext appContext;
    private TextView userPowerPolicySubmit;
    private TextView cancelText;
    private WebView webView;
    private LinearLayout contentLinear;

    private DialogInter dialogInter;
    private Context context;

    /**
     * The client is built with the dialog, but it reads appContext and context only when a link is
     * tapped, which happens after onCreate has set appContext.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-empty URL is handed to WebCommonActivity as the array {"", url}, and returning
            // true keeps the WebView from navigating itself; an empty URL falls back to default
            // handling.
            if (!StringUtils.isEmpty(url)) {
                appContext.startActivity(WebCommonActivity.class, context, new String[]{"", url});
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    public StartActivityDialog(Context context) {
        super(context);
    }

    public StartActivityDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets context and dialogInter, and link handling passes context on to
     * startActivity.
     */
    public StartActivityDialog(Context context, DialogInter dialogInter) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogInter = dialogInter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_dialog);
        appContext = (AppContext) getContext().getApplicationContext();
        setCanceledOnTouchOutside(false);
        // Listeners need the views that initView found, and initData needs webView and
        // contentLinear, so this order must hold.
        initView();
        initEvent();
        initData();
    }

    public void initView() {
        userPowerPolicySubmit=findViewById(R.id.userPowerPolicySubmit);
        cancelText=findViewById(R.id.cancelText);
        webView=findViewById(R.id.webView);
        contentLinear=findViewById(R.id.contentLinear);
    }

    public void initEvent(){
        userPowerPolicySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, and a null listener is
                // tolerated, so either button still closes the dialog.
                dismiss();
                if (dialogInter != null) {
                    dialogInter.dialogSuccess();
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (dialogInter != null) {
                    dialogInter.dialogCancel();
                }
            }
        });

    }

    public void initData() {
        loadNet();
    }

    public void loadNet() {
        // contentLinear is hidden so that only the WebView holding the notice shows.
        contentLinear.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        String str = "尊敬的恋爱空间用户:<br>《中华人民共和国电子商务法》即将于2019年1月1日起生效，为了给您提供更加优质、高效服务，恋爱空间于2019年12月05日更新了<a href=\"http://agreement.example/xieyi/privacy.html\" target=\"_blank\">《恋爱空间平台服务协议》</a>及<a href=\"http://agreement.example/xieyi/privacy_t.html\" target=\"_blank\">《恋爱空间隐私权政策》</a>(可通过PC端及APP端直接点击查看。)<br>更新后的《恋爱空间平台服务协议》及《恋爱空间隐私权政策》将于2019年1月1日起正式生效，如您点击“同意”，即意味着您同意更新后的《恋爱空间平台服务协议》及《恋爱空间隐私权政策》的內容，并且同意我们按照更新后的內容为您提供服务。如您点击“不同意”，即意味着您不同意更新后的《恋爱空间平台服务协议》及《恋爱空间隐私权政策》的内容，并将暂停使用恋爱空间的服务。<br>如您对更新后的《恋爱空间平台服务协议》及《恋爱空间隐私权政策》或相关事宜有任何问题，请联系我们的客服或发邮件至<br>contact@mail.example";
        // The text goes through StringUtils.getURLDecoder before loading, and it is loaded as
        // UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, StringUtils.getURLDecoder(str), "text/html", "UTF-8", null);
        // The client is attached after loading starts; tapped links still reach it because taps
        // can only happen once the page is shown.
        webView.setWebViewClient(webViewClient);
    }

    /**
     * dialogSuccess follows the agree button, and dialogCancel follows the cancel text.
     */
    public interface DialogInter {

        void dialogSuccess();

        void dialogCancel();

    }
}
