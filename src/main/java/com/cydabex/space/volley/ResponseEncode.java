/*
 * Volley string request that decodes the response body as UTF-8, ignoring any charset in the
 * headers. It then hands Volley cache metadata parsed from those headers. Both constructors pass
 * straight through to StringRequest.
 */
package com.cydabex.space.volley;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class ResponseEncode extends StringRequest {

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Log.i("进入ResponseEncode","进入ResponseEncode");
        try {
            // Java requires every platform to support UTF-8, so the catch branch should not run.
            // If it did, the request would still succeed, but with a null body.
            parsed = new String(response.data,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            parsed = null;
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    public ResponseEncode(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public ResponseEncode(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
