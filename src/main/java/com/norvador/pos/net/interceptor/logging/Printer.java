/*
 * Formats log text for LoggingInterceptor and hands it to output. Request printers build the URL,
 * method, headers and either the pretty-printed body or an omission note; response printers build
 * the path, success flag, time, status, headers and either the body or a note. Every printer ends
 * in print, which uses the builder's Logger when one is set and android Log otherwise.
 */
package com.norvador.pos.net.interceptor.logging;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * LoggingInterceptor的日志格式化与输出
 */
class Printer {

    private static final int JSON_INDENT = 3;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private Printer() {
    }

    static void printJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        // Reads the body into text and pretty-prints it when it is JSON; a request with no body
        // shows an empty Body section.
        String body = LINE_SEPARATOR + "Body:" + LINE_SEPARATOR + getJsonString(bodyToString(request));
        String tag = builder.getTag(true);
        print(builder, tag, "URL: " + request.url() + LINE_SEPARATOR + "Method: @" + request.method()
                + LINE_SEPARATOR + "Headers:" + LINE_SEPARATOR + request.headers() + body);
    }

    static void printFileRequest(LoggingInterceptor.Builder builder, Request request) {
        String tag = builder.getTag(true);
        print(builder, tag, "URL: " + request.url() + LINE_SEPARATOR + "Method: @" + request.method()
                + LINE_SEPARATOR + "Headers:" + LINE_SEPARATOR + request.headers() + LINE_SEPARATOR + "Omitted request body");
    }

    static void printJsonResponse(LoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful,
                                  int code, String headers, String bodyString, List<String> segments) {
        String tag = builder.getTag(false);
        // The path is rebuilt from segments: ["api","order"] gives "/api/order", and an empty list
        // gives "/".
        print(builder, tag, "/" + TextUtils.join("/", segments) + " - is success : " + isSuccessful
                + " - Received in: " + chainMs + "ms" + LINE_SEPARATOR + "Status Code: " + code
                + LINE_SEPARATOR + "Headers:" + LINE_SEPARATOR + headers
                + LINE_SEPARATOR + "Body:" + LINE_SEPARATOR + bodyString);
    }

    static void printFileResponse(LoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful,
                                  int code, String headers, List<String> segments) {
        String tag = builder.getTag(false);
        print(builder, tag, "/" + TextUtils.join("/", segments) + " - is success : " + isSuccessful
                + " - Received in: " + chainMs + "ms" + LINE_SEPARATOR + "Status Code: " + code
                + LINE_SEPARATOR + "Headers:" + LINE_SEPARATOR + headers + LINE_SEPARATOR + "Omitted response body");
    }

    /**
     * 格式化json，不是json时原样返回
     */
    static String getJsonString(String msg) {
        if (msg == null) {
            return "";
        }
        // Leading spaces do not stop detection: "  {..." is still parsed as an object.
        String trimmed = msg.trim();
        try {
            if (trimmed.startsWith("{")) {
                // Indents 3 spaces per level, so {"a":1} becomes a multi-line object.
                return new JSONObject(trimmed).toString(JSON_INDENT);
            } else if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Text that starts like JSON but fails to parse is logged raw instead of throwing.
            return msg;
        }
        return msg;
    }

    private static String bodyToString(Request request) {
        RequestBody body = request.body();
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            // Writes the body into an in-memory okio buffer, then decodes it as UTF-8.
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // On a write failure the log shows a small JSON object with the error message in place
            // of the body.
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    private static void print(LoggingInterceptor.Builder builder, String tag, String msg) {
        Logger logger = builder.getLogger();
        // The builder's type is the priority for either output; with no Logger set, android
        // Log.println writes under the given tag.
        if (logger != null) {
            logger.log(builder.getType(), tag, msg);
        } else {
            Log.println(builder.getType(), tag, msg);
        }
    }
}
