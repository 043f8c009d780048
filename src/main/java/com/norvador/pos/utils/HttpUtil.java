/*
 * Sends GET requests asynchronously in two ways. sendHttpRequest runs HttpURLConnection on a new
 * thread and reports through HttpCallbackListener, while sendOKHttpRequest hands the request to
 * OkHttp's enqueue. In both cases, results arrive on a background thread rather than the caller's,
 * so UI work must be posted back.
 */
package com.norvador.pos.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtil {
    public static void sendHttpRequest (final String address, final HttpCallbackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(address);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Sets eight-second limits for connecting and for each read. A timeout
                    // surfaces as an exception passed to onError.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();
                    String str;
                    // readLine drops line terminators, so the body's lines are joined without
                    // separators.
                    while ((str = reader.readLine()) != null) {
                        response.append(str);
                    }
                    if (listener != null) {
                        // onFinish runs on the worker thread. An exception thrown inside it is
                        // caught below and also reported through onError.
                        listener.onFinish(response.toString());
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                } finally {
                    // Disconnecting in finally releases the connection after both success and
                    // failure.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public static void sendOKHttpRequest (String address, Callback callback) {
        // A new OkHttpClient is built per call, so no connection pool or settings are shared
        // between requests.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(address).build();
        Call call = client.newCall(request);
        // enqueue returns at once, and OkHttp calls onResponse or onFailure on its own thread.
        call.enqueue(callback);
    }
}
