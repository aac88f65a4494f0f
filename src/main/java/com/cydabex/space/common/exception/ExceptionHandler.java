/*
 * Keeps one process-wide handler, built from the first non-null context, which must be the
 * AppContext application object. startIntercept keeps the main thread alive after uncaught
 * throwables by running its message loop inside a catch; each time it shows a toast and sends a
 * custom log to UMCrash. collectDeviceInfo and getExceptionDetail are separate helpers that only
 * write to Logcat, and device data gathers in the instance map infos.
 */
package com.cydabex.space.common.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cydabex.space.app.AppContext;
import com.umeng.umcrash.UMCrash;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ExceptionHandler {
    private static ExceptionHandler exceptionHandler;
    private AppContext appContext;
    private Context context;
    private static boolean isStartIntercept;
    /**
     * Filled by collectDeviceInfo, keyed by versionName, versionCode and Build field names, so
     * repeated calls overwrite entries rather than add new ones.
     */
    private Map<String, String> infos = new HashMap<>();

    /**
     * A null context yields null without creating the instance; once it exists, later calls return
     * it and ignore their argument.
     */
    public static ExceptionHandler createInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (exceptionHandler == null) {
            synchronized (ExceptionHandler.class) {
                if (exceptionHandler == null) {
                    exceptionHandler = new ExceptionHandler(context);
                }
            }
        }
        return exceptionHandler;
    }

    private ExceptionHandler(Context context) {
        this.context = context;
        // Throws ClassCastException unless context is the AppContext instance, whose gson
        // collectDeviceInfo needs.
        this.appContext = (AppContext) context;
    }

    public synchronized void startIntercept() {
        if (isStartIntercept) {
            return;
        }
        // The flag is static, so only the first call in the process posts the loop below.
        isStartIntercept = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable runs on the main thread and re-enters Looper.loop there; a
                // throwable escaping any message lands in the catch, and the while restarts the
                // loop so later messages still run.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable throwable) {
                        Toast.makeText(context, "这块出问题啦，嘤嘤嘤", Toast.LENGTH_SHORT).show();
                        UMCrash.generateCustomLog(throwable, "UmengException");
                    }
                }
            }
        });
    }

    public void collectDeviceInfo() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("234234", "an error occured when collect package info", e);
        }
        // Each declared field is read with field.get(null); any field that throws, including one
        // whose value is null at toString, is logged and skipped while the rest are still
        // collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Log.i("234234",field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.i("234234","an error occured when collect crash info", e);
            }
        }
        Log.e("234234"," 当前设置信息 " + appContext.gson.toJson(infos));
    }

    public void getExceptionDetail(Throwable e){
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // After e's own trace, this walks the getCause chain and appends each cause's full trace
        // in order, then logs the whole text and returns nothing.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        Log.i("234234"," 错误日志 " + result);
    }
}
