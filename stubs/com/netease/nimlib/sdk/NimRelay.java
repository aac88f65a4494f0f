/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the link to the IM server. The real SDK talks to NetEase's servers; this one talks to the
 * message relay of the app's own stand-in API server (the /im/ paths of stubs/stubserver/ChatApi).
 * Its one tie to the app: the server address is the app's configured API base, read from the app's
 * SharedPreUtil ("LoveUrl") at each call, so the relay is wherever the app's API calls go. */
package com.netease.nimlib.sdk;

import com.cydabex.space.util.SharedPreUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

final class NimRelay {

    /** The server refused the call: code and message of its reply. */
    static final class RelayException extends Exception {
        final int code;

        RelayException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static String base() {
        return SharedPreUtil.getInstance().getLoveUrl();
    }

    static String query(String... keyValues) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                sb.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** GET; returns the reply's data. */
    static Object get(String pathAndQuery) throws IOException, RelayException {
        HttpURLConnection c = open(pathAndQuery);
        return read(c);
    }

    /** POST with a JSON body; returns the reply's data. */
    static Object post(String path, JSONObject body) throws IOException, RelayException {
        HttpURLConnection c = open(path);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    /** POST of one file as multipart; returns the reply's data (the url that serves the file). */
    static Object upload(String pathAndQuery, File file) throws IOException, RelayException {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection c = open(pathAndQuery);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static HttpURLConnection open(String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + pathAndQuery).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        return c;
    }

    private static Object read(HttpURLConnection c) throws IOException, RelayException {
        try {
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            JSONObject reply = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (reply.optInt("code", -1) != 0) {
                throw new RelayException(reply.optInt("code", -1), reply.optString("msg"));
            }
            return reply.opt("data");
        } catch (JSONException e) {
            throw new IOException("unreadable reply", e);
        } finally {
            c.disconnect();
        }
    }
}
