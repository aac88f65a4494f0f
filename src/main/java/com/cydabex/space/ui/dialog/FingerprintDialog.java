/*
 * Runs one fingerprint check in a full-width dialog and reports the outcome to a DialogInter
 * listener. On Android M up to but not including P it uses the framework FingerprintManager, and
 * from P on it uses FingerprintManagerCompat; below M it only shows a toast. A match, a failed
 * match or an error stops the sensor and closes the dialog through finCancel. Back or the cancel
 * text reports cancel and does the same. Detaching the window cancels whichever signal exists.
 */
package com.cydabex.space.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.umeng.analytics.MobclickAgent;

public class FingerprintDialog extends Dialog {

    private AppContext appContext;

    private DialogInter dialogInter;
    private Context context;
    LinearLayout rootView;

    TextView cancelText;

    /**
     * cancelSignal serves the compat path used from P on, and cancellationSignal serves the
     * framework path used from M up to P; finCancel cancels only the one for the running SDK,
     * while onDetachedFromWindow cancels both.
     */
    private CancellationSignal cancelSignal;
    private android.os.CancellationSignal cancellationSignal;

    public FingerprintDialog(Context context) {
        super(context);
    }

    public FingerprintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets context and dialogInter, and fingerprintManager, every callback
     * and finCancel read them, so a working dialog must be built with it.
     */
    public FingerprintDialog(Context context, DialogInter dialogInter) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogInter = dialogInter;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fingerprint);
        appContext = (AppContext) getContext().getApplicationContext();
        // Binding has to follow setContentView because the views are looked up in the window, and
        // initData has to follow binding because it reads rootView.
        ButterKnife.bind(this);
        // An outside tap cannot close the dialog, so it ends only through a callback, back or the
        // cancel text, each of which notifies dialogInter.
        setCanceledOnTouchOutside(false);
        initData();
    }

    public void initData() {
        rootView.getLayoutParams().width = JUtils.getScreenWidth();
        fingerprintManager();
    }

    public void fingerprintManager() {
        // The SDK picks the path: API 26 takes this branch with the framework manager, API 28
        // takes the compat branch, and API 22 only gets a toast, so no authentication starts and
        // no listener method is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            FingerprintManagerCompat fingerCompat = FingerprintManagerCompat.from(context);
            // With no enrolled finger only a toast appears and the dialog stays open until the
            // user cancels it.
            if (!fingerCompat.hasEnrolledFingerprints()) {
                //未添加指纹，请添加指纹后再来开启指纹锁
                jumpSafe();
                return;
            }
            authenticate();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FingerprintManagerCompat fingerCompat = FingerprintManagerCompat.from(context);
            if (!fingerCompat.hasEnrolledFingerprints()) {
                //未添加指纹，请添加指纹后再来开启指纹锁
                jumpSafe();
                return;
            }
            authenticate(fingerCompat);
        } else {
            JUtils.ToastLong("错误，未检测到指纹设备");
        }
    }

    public void jumpSafe() {
        JUtils.ToastLong("您的手机还未录入指纹，请到系统设置界面-安全-中添加指纹后再来开启指纹锁");
    }

    public void authenticate() {
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // A fresh signal is created for each call and kept in the field, so the callback's guard
        // and finCancel check the same instance.
        cancellationSignal = new android.os.CancellationSignal();
        // No CryptoObject is passed, so success only confirms that an enrolled finger matched.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Every callback except the one caused by our own cancel ends with finCancel, so a
                // single unrecognised finger ends the session; there is no retry within one dialog.
                if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                    return;
                }
                dialogInter.error(errString.toString());
                finCancel();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialogInter.success();
                finCancel();
            }

            // This is called for a finger that was read but did not match; it reports a fixed
            // message and ends the session like an error.
            @Override
            public void onAuthenticationFailed() {
                dialogInter.error("错误，请稍后在试");
                finCancel();
            }
        }, null);
    }

    public void authenticate(FingerprintManagerCompat fingerprintMan) {
        cancelSignal = new CancellationSignal();
        // The compat call takes the flags before the signal, which is the reverse of the framework
        // call above.
        fingerprintMan.authenticate(null, 0, cancelSignal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId,
                                                      CharSequence errString) {
                        if (cancelSignal != null && cancelSignal.isCanceled()) {
                            return;
                        }
                        // On this path the sensor is stopped and the dialog closed before the
                        // listener hears the result; the framework path notifies first.
                        finCancel();
                        dialogInter.error(errString.toString());
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        finCancel();
                        dialogInter.error("错误，请稍后在试");
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        finCancel();
                        dialogInter.success();
                    }
                }, null);
    }

    public void finCancel() {
        // Requires context to be an Activity. If it is already destroyed, only an analytics event
        // is logged and the signal and dialog are left untouched.
        if (((Activity) context).isDestroyed()) {
            MobclickAgent.onEvent(context, "ceshi", "指纹finCancel异常");
            return;
        }
        // Cancelling makes isCanceled true, so an error that arrives afterwards is dropped by the
        // guard in the callback instead of being reported as a failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (cancelSignal != null) {
                cancelSignal.cancel();
            }
        }
        dismiss();
    }

    /**
     * Runs for the cancel text and for back: the listener hears cancel first, then the sensor is
     * stopped and the dialog closed.
     */
    public void onViewClicked() {
        dialogInter.cancel();
        finCancel();
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The superclass cancels the dialog; onViewClicked then reports the cancel to the
        // listener.
        super.onBackPressed();
        onViewClicked();
    }

    @Override
    public void onDetachedFromWindow() {
        // Both signals are cancelled regardless of SDK, so the sensor also stops when the dialog
        // goes away without finCancel, for example through an outside dismiss.
        super.onDetachedFromWindow();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        if (cancelSignal != null) {
            cancelSignal.cancel();
        }
    }

    public interface DialogInter {

        void success();

        void error(String str);

        void cancel();
    }
}
