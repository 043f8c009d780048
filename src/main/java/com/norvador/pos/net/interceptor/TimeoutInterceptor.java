/*
 * Lets one request override the client's connect, read and write timeouts. intercept reads each
 * value from a request header through getTimeout and applies the results to a chain copy before
 * proceeding.
 */
package com.norvador.pos.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 单个接口的超时设置：接口用 @Headers({"CONNECT_TIMEOUT:毫秒", "READ_TIMEOUT:毫秒", "WRITE_TIMEOUT:毫秒"})
 * 声明时，按声明的时间代替客户端的默认超时
 */
public class TimeoutInterceptor implements Interceptor {

    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Defaults come from the chain, which for the shown managers is the 60-second client
        // setting, that is 60000 ms.
        int connectTimeout = getTimeout(request, CONNECT_TIMEOUT, chain.connectTimeoutMillis());
        int readTimeout = getTimeout(request, READ_TIMEOUT, chain.readTimeoutMillis());
        int writeTimeout = getTimeout(request, WRITE_TIMEOUT, chain.writeTimeoutMillis());

        return chain
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(request);
    }

    private int getTimeout(Request request, String name, int defaultTimeout) {
        String value = request.header(name);
        if (TextUtils.isEmpty(value)) {
            return defaultTimeout;
        }
        try {
            // The value is in milliseconds and trimmed: " 5000 " gives 5000, while "5s" or a blank
            // value falls back to the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultTimeout;
        }
    }
}
