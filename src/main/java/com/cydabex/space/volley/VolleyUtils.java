/*
 * Wraps OkHttp so the app can send GET, PUT, POST and DELETE requests, multipart file uploads and
 * file downloads. Every request and upload carries the same set of device and session headers. A
 * single shared instance is built through createInstance and then reached with getInstance. The
 * constructor reads the device values once, while lovehomeid and userid are reloaded by showUrl
 * before most requests and can also be reloaded on demand. Requests are enqueued on OkHttp's
 * dispatcher: request and upload results are posted to the main looper, while download results are
 * reported straight from the worker thread. Only okGetRequestMethodCache uses the disk cache,
 * through a separate client that carries the two cache interceptors.
 */
package com.cydabex.space.volley;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps one OkHttpClient with no cache for ordinary calls and an optional 20 MB disk Cache that
 * only the cached GET uses. Each request method builds its Request from the header fields below
 * and reports through a callback interface. The result is either the response body as a String or
 * a fixed error text.
 */
public class VolleyUtils {

    /**
     * Application context cast to AppContext. It supplies the connectivity state, the token used
     * as userid and the cache directory name. It must be assigned before initOkHttpCache runs and
     * before OfflineCacheInterceptor handles any request, because both read it.
     */
    private AppContext appContext;
    /**
     * Process-wide instance; stays null until createInstance is called with a non-null context.
     */
    private static VolleyUtils volleyUtils;
    /**
     * Log tag used by the download methods when a transfer or stream close fails.
     */
    private static final String TAG = "OkHttp";
    private byte[] parambyte = new byte[1];

    /**
     * Shared client built with OkHttp's default timeouts and no cache. Every request, upload and
     * the first download method send through it; the cached GET and the second download method
     * build their own clients.
     */
    private OkHttpClient okHttpClient;
    /**
     * Disk cache for okGetRequestMethodCache. It stays null when the external files directory is
     * unavailable, and both okHttpClearCache and the cached GET check for that case.
     */
    private Cache cache;
    private RequestQueue mQueue;


    /**
     * Header values captured once in the constructor, except lovehomeid, which is reloaded by
     * refreshLoveHomeId. idfa, device and iosversion pass through StringUtils.getURLEncoder.
     * clientid, version and sysversion are sent as read. sysversion and iosversion come from the
     * same getDeviceVersion call, so they differ only by that encoding.
     */
    private String lovehomeid, idfa, device, clientid, version, sysversion, iosversion;
    /**
     * Token from appContext.getToken(), sent in the userid header; refreshUserId reloads it so a
     * login or logout shows up on the next request.
     */
    private String userid;

    // Lets network responses be cached for 10 seconds
    private final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request())
                    .newBuilder()
                    .removeHeader("pragma")
                    .header("Cache-Control", "max-age=" + 10)
                    .build();
        }
    };

    // Without network, serves cached responses up to 10 days old
    final Interceptor OfflineCacheInterceptor = new Interceptor() {
        // Registered as an application interceptor, so it runs before the cache is consulted.
        // Online, the request passes through unchanged. Offline, it allows a stale entry up to
        // 10*24*60*60 = 864000 seconds old and forbids the network. On a cache miss OkHttp answers
        // with a 504 response, which onResponse sends to the error branch.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Connectivity is checked on every call rather than once, so the same client follows
            // the device going on and off line.
            if (!appContext.isNetworkConnected()) {
                request = request.newBuilder()
                        .cacheControl(new CacheControl.Builder().maxStale(10 * 24 * 60 * 60, TimeUnit.SECONDS)
                                .onlyIfCached().build())
                        .build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * Order matters here: appContext is set first because initOkHttpCache and the interceptors
     * read it. The cache is prepared before any client exists. The device values are snapshotted
     * last, and refreshLoveHomeId and refreshUserId fill the two session fields.
     */
    public VolleyUtils(Context context) {
        // getApplicationContext is used so the instance, which lives as long as the process, holds
        // no Activity. The cast throws ClassCastException if the application class is not
        // AppContext.
        this.appContext = (AppContext) context.getApplicationContext();
        mQueue = Volley.newRequestQueue(context);
        initOkHttpCache(context);
        // Built without the cache, so ordinary GET, PUT, POST and DELETE calls never read or write
        // cached responses.
        okHttpClient = (new OkHttpClient.Builder())
                .build();

        // The same encoded value is later sent under both the mid and idfa headers.
        idfa = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        clientid = DeviceManager.getInstance().getCilentID();
        version = DeviceManager.getInstance().getAppVersionName();
        sysversion = DeviceManager.getInstance().getDeviceVersion();
        userid = appContext.getToken();
        refreshLoveHomeId();
        refreshUserId();
    }

    /**
     * Null context returns null and creates nothing. Otherwise the instance is built once under a
     * lock on the class, with a second null check inside the lock so two racing callers create
     * only one. Later calls ignore their context argument and return the first instance.
     */
    public static VolleyUtils createInstance(Context context) {
        if (context == null)
            return null;

        if (volleyUtils == null) {
            synchronized (VolleyUtils.class) {
                if (volleyUtils == null) {
                    volleyUtils = new VolleyUtils(context);
                }
            }
        }
        return volleyUtils;
    }

    /**
     * Reads the stored tag from SharedPreUtil into the lovehomeid header field; showUrl calls this
     * before each request that logs its URL.
     */
    public void refreshLoveHomeId() {
        lovehomeid = SharedPreUtil.getInstance().getLoverTag();
    }

    /**
     * Reloads the token into userid; both this method and refreshLoveHomeId affect only requests
     * built after the call.
     */
    public void refreshUserId() {
        userid = appContext.getToken();
    }

    /**
     * Uses the app-specific external files directory named by NET_OKHTTP_CACHE, creating it if
     * needed. When getExternalFilesDir returns null, the method returns early and cache stays
     * null. In that case okGetRequestMethodCache falls back to the uncached GET.
     */
    public void initOkHttpCache(Context context) {
        File sdcache = context.getExternalFilesDir(appContext.NET_OKHTTP_CACHE);
        if (sdcache == null) {
            return;
        } else {
            if (!sdcache.exists()) {
                sdcache.mkdirs();
            }
        }
        // 20 * 1024 * 1024 = 20,971,520 bytes; once stored entries exceed this, OkHttp evicts the
        // least recently used ones.
        int cacheSize = 20 * 1024 * 1024;
        cache = new Cache(sdcache, cacheSize);
    }

    /**
     * Does not create anything; it returns null until createInstance has run with a non-null
     * context, so callers must ensure that order.
     */
    public static VolleyUtils getInstance() {
        return volleyUtils;
    }


    /**
     * No-op when no cache was created. Otherwise delete removes every stored response and the
     * cache directory's contents. An IOException is caught without logging, so the caller gets no
     * result either way.
     */
    public void okHttpClearCache() {
        if (cache == null) {
            return;
        }
        try {
            cache.delete();
        } catch (IOException e) {
        }
    }


    /**
     * Plain GET with no caching. showUrl runs first so lovehomeid and userid are current when the
     * headers are built. When offline, errorMsg is called at once on the caller's thread and no
     * request is made. Otherwise the call is enqueued, and its outcome is posted to the main
     * thread as either the body text or the fixed error text.
     */
    public void okGetRequestMethod(String url, final StringCallBack stringCallBack) {
        showUrl(url);
        if (!appContext.isNetworkConnected()) {
            stringCallBack.errorMsg("网络异常");
            return;
        }
        // mid and idfa carry the same value. OkHttp's Headers builder rejects a null value, so
        // every field used here must be non-null when the request is built.
        Request request = new Request.Builder().url(url)
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        // OkHttp invokes these callbacks on its own worker thread, which is why each result is
        // wrapped in a Runnable and posted to the main looper before reaching the caller.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A null callback does not stop the request; the response is simply discarded.
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    // A Handler on the main looper makes errorMsg run on the UI thread, so the
                    // callback may touch views directly.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful is true only for status codes 200 to 299. For example, 304 handled
                // internally by a cache still reaches here as 200, while 404 or 500 takes the else
                // branch.
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        // The body is read here on the worker thread because string() performs
                        // network I/O, which Android forbids on the main thread. string() also
                        // closes the body, so this branch needs no close call.
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    // The body is never read on this branch, so closing the response is what
                    // releases the connection back to the pool.
                    response.close();
                }
            }
        });
    }


    /**
     * GET that can be served from the disk cache. It falls back to okGetRequestMethod when no
     * cache was created. A fresh client is built per call around the shared Cache object, so
     * entries persist across calls. It adds OfflineCacheInterceptor before the cache,
     * NetCacheInterceptor on the network path, and 10 second connect and read timeouts.
     */
    public void okGetRequestMethodCache(String url, final StringCallBack stringCallBack) {
        if (cache == null) {
            okGetRequestMethod(url, stringCallBack);
            return;
        }
        showUrl(url);
        // There is no return after this report, so the request still proceeds.
        // OfflineCacheInterceptor can then answer it from the cache, and the callback may receive
        // errorMsg followed by the cached data.
        if (!appContext.isNetworkConnected()) {
            stringCallBack.errorMsg("网络异常");
        }
        // addInterceptor places the offline rewrite ahead of the cache, and addNetworkInterceptor
        // places the max-age rewrite behind it. Swapping them would stop the offline rule from
        // affecting cache lookup and would stop the 10 second lifetime from reaching stored
        // entries.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(NetCacheInterceptor)
                .addInterceptor(OfflineCacheInterceptor)
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Same header set as okGetRequestMethod; the cache keys entries by URL, so these headers
        // do not split one URL into separate entries.
        Request request = new Request.Builder().url(url)
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An offline cache miss arrives here as a 504 from OkHttp and ends in the else
                // branch, reporting the fixed error text.
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Multipart POST of one file as a part named file, always labelled image/png whatever the file
     * holds. There is no showUrl call, so the lovehomeid and userid headers hold whatever was last
     * loaded. There is no connectivity check either, so an offline device ends in onFailure.
     * Progress goes to getUploadPercent, and the response text or error text is posted to the main
     * thread.
     */
    public void uploadImage(String url, final File file, final OkHttpUpLoadPercentCallBack callBack) {
        // The disposition value is built by hand with no quoting. For example, a file named
        // photo.png gives "form-data;name=file; filename=photo.png", so a name containing a
        // semicolon or quote would change how the server parses it.
        final String headerValue = String.format("form-data;name=file; filename=%s", file.getName());
        // OkHttpFileProgressRequestBody wraps the file so that the listener below is told how many
        // bytes have been written.
        RequestBody requestBody = new OkHttpFileProgressRequestBody(file, "image/png", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                // The percentage is the bytes written divided by the file size as a float, times
                // 100, truncated by the int cast. For example, 512,000 of 2,048,000 bytes gives
                // 0.25 * 100 = 25. For an empty file, 0 / 0f is NaN and the cast yields 0.
                callBack.getUploadPercent((int) ((num / (float) file.length()) * 100));
            }
        });
        // FORM sets the multipart/form-data content type with a generated boundary around the
        // single part.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", headerValue), requestBody)
                .build();
        // Header set matches the GET methods; the multipart body becomes the POST payload.
        Request request = new Request.Builder().url(url).post(body)
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (callBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });

    }

    /**
     * Same upload as the three-argument uploadImage, with an extra sign header supplied by the
     * caller and placed before lovehomeid. sign must be non-null for the header builder to accept
     * it.
     */
    public void uploadImage(String url, final File file, String sign, final OkHttpUpLoadPercentCallBack callBack) {
        final String headerValue = String.format("form-data;name=file; filename=%s", file.getName());
        // Progress is computed exactly as in the unsigned upload: bytes written over
        // file.length(), times 100, truncated to an int.
        RequestBody requestBody = new OkHttpFileProgressRequestBody(file, "image/png", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                callBack.getUploadPercent((int) ((num / (float) file.length()) * 100));
            }
        });
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", headerValue), requestBody)
                .build();
        // Unlike the unsigned variant, post is chained on its own line, but the resulting request
        // is the same apart from the sign header.
        Request request = new Request.Builder().url(url)
                .post(body)
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("sign", sign)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (callBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });

    }

    /**
     * Same flow as uploadImage, but the part is labelled application/octet-stream, so any file
     * type can be sent without claiming a specific format.
     */
    public void uploadVideo(String url, final File file, final OkHttpUpLoadPercentCallBack callBack) {
        final String headerValue = String.format("form-data;name=file; filename=%s", file.getName());
        // Progress reporting uses the same bytes-over-length formula as the image uploads, e.g.
        // 3,000,000 of 12,000,000 bytes reports 25.
        RequestBody requestBody = new OkHttpFileProgressRequestBody(file, "application/octet-stream", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                callBack.getUploadPercent((int) ((num / (float) file.length()) * 100));
            }
        });
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", headerValue), requestBody)
                .build();
        Request request = new Request.Builder().url(url).post(body)
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (callBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });

    }

    /**
     * PUT with a JSON body. A null content sends an empty body instead, so the server receives
     * Content-Length 0 with the JSON content type. There is no connectivity check, so offline
     * failures arrive through onFailure and are posted to the main thread as the fixed error text.
     */
    public void putContent(String url, String content, final StringCallBack stringCallBack) {
        showUrl(url);
        Request request;
        // Both branches build a PUT carrying the same headers; they differ only in the body text
        // and in using put(body) versus method("PUT", body), which OkHttp treats identically.
        if (content != null) {
            // The charset in the media type makes RequestBody.create encode the string as UTF-8,
            // so non-ASCII JSON text is sent byte-correct.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);
            request = new Request.Builder()
                    .url(url)
                    .put(body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        } else {
            // An empty string rather than no body is used because OkHttp requires a PUT to carry a
            // request body.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, "");
            request = new Request.Builder()
                    .url(url)
                    .method("PUT", body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        }
        // Sent on the shared uncached client; the callback handling below matches the GET methods.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }


    /**
     * Same as the three-argument putContent plus a sign header in both the JSON and empty-body
     * branches, placed before lovehomeid.
     */
    public void putContent(String url, String content, String sign, final StringCallBack stringCallBack) {
        showUrl(url);
        Request request;
        // A non-null content becomes the JSON payload; a null one becomes an empty JSON-typed
        // body, as in the unsigned variant.
        if (content != null) {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);
            request = new Request.Builder()
                    .url(url)
                    .put(body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("sign", sign)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        } else {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, "");
            request = new Request.Builder()
                    .url(url)
                    .method("PUT", body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("sign", sign)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * PUT with an application/x-www-form-urlencoded body built from params. Each key and value is
     * URL-encoded by FormBody. Field order follows HashMap iteration, which need not match
     * insertion order. An empty map sends an empty form, and a null map throws
     * NullPointerException at entrySet before any request is built.
     */
    public void putContentBody(String url, HashMap<String, String> params, final StringCallBack stringCallBack) {
        showUrl(url);
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> set = params.entrySet();
        // A HashMap holds each key once, so the form never repeats a field name.
        for (Map.Entry<String, String> e : set) {
            builder.add(e.getKey(), e.getValue());
        }
        // The form body is built at this point, after every entry has been added.
        Request request = new Request.Builder()
                .url(url)
                .put(builder.build())
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Form-encoded PUT as above, with the caller's sign value added as a header before lovehomeid.
     */
    public void putContentBody(String url, HashMap<String, String> params, String sign, final StringCallBack stringCallBack) {
        showUrl(url);
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> set = params.entrySet();
        for (Map.Entry<String, String> e : set) {
            builder.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .put(builder.build())
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("sign", sign)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }


    /**
     * POST with a JSON body. A null content sends an empty JSON-typed body through method("POST",
     * body), because OkHttp needs a body for POST. Otherwise content is sent as UTF-8 JSON. The
     * outcome is posted to the main thread, and a transport failure is also logged.
     */
    public void postContent(String url, String content, final StringCallBack stringCallBack) {
        showUrl(url);
        Request request;
        // The branches are ordered opposite to putContent, null first, but the rule is the same:
        // null content means an empty body, never a missing one.
        if (content == null) {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, "");
            request = new Request.Builder()
                    .url(url)
                    .method("POST", body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        } else {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);
            // post(body) and method("POST", body) build the same request, so both branches differ
            // only in payload.
            request = new Request.Builder().url(url).post(body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            // The exception is logged inside the posted Runnable, so it is written
                            // on the main thread just before errorMsg is delivered; the POST
                            // methods log it, the others do not.
                            Log.e("异常okPost", " " + String.valueOf(e));
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * JSON POST as above with a sign header added in both the empty and non-empty branches.
     */
    public void postContent(String url, String content, String sign, final StringCallBack stringCallBack) {
        showUrl(url);
        Request request;
        if (content == null) {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, "");
            request = new Request.Builder()
                    .url(url)
                    .method("POST", body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("sign", sign)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        } else {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);
            request = new Request.Builder().url(url).post(body)
                    .addHeader("User-Agent", "Android-LianAiKongJian")
                    .addHeader("mid", idfa)
                    .addHeader("idfa", idfa)
                    .addHeader("clientid", clientid)
                    .addHeader("version", version)
                    .addHeader("sysversion", sysversion)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("sign", sign)
                    .addHeader("lovehomeid", lovehomeid)
                    .addHeader("userid", userid)
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            Log.e("异常okPost", " " + String.valueOf(e));
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Form-encoded POST built from params, following the same rules as putContentBody: HashMap
     * order decides field order, an empty map gives an empty form, and a null map throws before
     * any request.
     */
    public void postContentBody(String url, HashMap<String, String> params, final StringCallBack stringCallBack) {
        showUrl(url);
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> set = params.entrySet();
        for (Map.Entry<String, String> e : set) {
            builder.add(e.getKey(), e.getValue());
        }
        // The form body is finished before the request is built so all entries from the loop above
        // are included.
        Request request = new Request.Builder().url(url).post(builder.build())
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            // Logged under its own tag before the fixed error text reaches the
                            // caller, keeping the exception detail that errorMsg does not carry.
                            Log.e("异常okPost", " " + String.valueOf(e));
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Form-encoded POST with the caller's sign header; apart from that header it matches the
     * three-argument postContentBody.
     */
    public void postContentBody(String url, HashMap<String, String> params, String sign, final StringCallBack stringCallBack) {
        showUrl(url);
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> set = params.entrySet();
        for (Map.Entry<String, String> e : set) {
            builder.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build())
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("sign", sign)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            Log.e("异常okPost", " " + String.valueOf(e));
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Sends a DELETE whose body is always an empty JSON-typed string; the headers and callback
     * handling match the other request methods.
     */
    public void okDeleteRequestMethod(String url, String content, final StringCallBack stringCallBack) {
        showUrl(url);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // delete(body) with an empty body still sets Content-Type to JSON and Content-Length to 0.
        RequestBody body = RequestBody.create(JSON, "");
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * DELETE as above with the sign header added before lovehomeid; the body stays empty.
     */
    public void okDeleteRequestMethod(String url, String content, String sign,final StringCallBack stringCallBack) {
        showUrl(url);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, "");
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .addHeader("User-Agent", "Android-LianAiKongJian")
                .addHeader("mid", idfa)
                .addHeader("idfa", idfa)
                .addHeader("clientid", clientid)
                .addHeader("version", version)
                .addHeader("sysversion", sysversion)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("sign", sign)
                .addHeader("lovehomeid", lovehomeid)
                .addHeader("userid", userid)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (stringCallBack != null) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(r);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        final String res = response.body().string();
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(res);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                } else {
                    if (stringCallBack != null) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(r);
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Downloads url into fileName under the app-specific external files directory fileDir, using
     * the plain client with no app headers. Results go to the callback directly on OkHttp's worker
     * thread, not the main thread, tagged with position so the caller can tell parallel downloads
     * apart.
     */
    public <T> void downLoadFile(final String fileName, String url, final int position, String fileDir, final OkHttpDownLoadPercentCallBack callBack) {
        File file = appContext.getApplicationContext().getExternalFilesDir(fileDir);
        // When external storage is unavailable the directory is null, and the failure is reported
        // at once on the caller's thread, before any request.
        if (file == null) {
            callBack.errorMsg("下载失败", position);
            return;
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        final File fileAbs = new File(file, fileName);
        // Any existing file counts as already downloaded and is never fetched again. The failure
        // path below deletes partial files so that they do not satisfy this check.
        if (fileAbs.exists()) {
            callBack.haveFile("文件已下载");
            return;
        }
        // Only the URL is set, so none of the device or session headers are sent for downloads.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, e.toString());
                callBack.errorMsg("下载失败", position);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-2xx response is closed unread and reported, so no file is created for it.
                if (!response.isSuccessful()) {
                    response.close();
                    callBack.errorMsg("下载失败", position);
                    return;
                }
                InputStream is = null;
                // Data is copied 2048 bytes at a time, and progress is reported after each chunk.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // total comes from Content-Length. For example, with total 10,240, the first
                    // 2048-byte chunk reports (2048/10240)*100 = 20 and the fifth reports 100.
                    long total = response.body().contentLength();
                    long current = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(fileAbs);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        // Reported on the worker thread once per read, so a large file produces
                        // many calls.
                        callBack.getDownloadPercent((int) (((float) current / (float) total) * 100), position);
                    }
                    fos.flush();
                    // Reported after flush but before the streams are closed in finally.
                    callBack.getStringData("下载完成", position);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // The partial file is removed so that the exists check above does not later
                    // treat a broken download as complete.
                    fileAbs.delete();
                    callBack.errorMsg("下载失败", position);
                } finally {
                    // Both streams are closed here on success and failure alike; closing the body
                    // stream also releases the HTTP connection.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Downloads into the shared external storage root rather than the app-specific directory.
     * fileDir is appended to the root path as a plain string, so it must start with a separator:
     * the root plus "/media" becomes root + "/media". When storage is not mounted nothing happens
     * and no callback fires. Callbacks run on OkHttp's worker thread.
     */
    public <T> void downLoadFile(String url, String fileName, String fileDir, final int position, final OkHttpDownLoadPercentCallBack callBack) {
        // Only the MEDIA_MOUNTED state proceeds; read-only or removed storage skips the whole
        // method silently.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // A missing directory and its parents are created before the target file is checked or
            // written.
            File file = new File(path + fileDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // As in the other download method, an existing file short-circuits to haveFile and no
            // request is made.
            final File fileAbs = new File(path + fileDir, fileName);
            if (fileAbs.exists()) {
                callBack.haveFile("文件已下载");
                return;
            }
            Request request = new Request.Builder().url(url).build();
            // A new client with default settings is created for each download instead of the
            // shared okHttpClient, so it has its own connection pool and dispatcher.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.e(TAG, e.toString());
                    callBack.errorMsg("下载失败", position);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is written to the file without a prior status check, so whatever
                    // the server returns is what gets saved.
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        long total = response.body().contentLength();
                        long current = 0;
                        is = response.body().byteStream();
                        fos = new FileOutputStream(fileAbs);
                        while ((len = is.read(buf)) != -1) {
                            current += len;
                            fos.write(buf, 0, len);
                            // Same truncated percentage as the other download: bytes so far over
                            // Content-Length, times 100.
                            callBack.getDownloadPercent((int) (((float) current / (float) total) * 100), position);
                        }
                        fos.flush();
                        callBack.getStringData("下载完成", position);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                        // The partial file is deleted on any exception so that a later call
                        // downloads it again instead of reporting haveFile.
                        fileAbs.delete();
                        callBack.errorMsg("下载失败", position);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Called first by the request methods so that the headers built right afterwards carry the
     * current lovehomeid and userid. It then logs the URL under the tag url.
     */
    private void showUrl(String url) {
        refreshLoveHomeId();
        refreshUserId();
        // The leading space keeps the message non-empty even when url is empty.
        Log.i("url", " " + url);
    }
}
