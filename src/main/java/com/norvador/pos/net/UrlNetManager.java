/*
 * OkHttp and Retrofit stack for a base URL given by the caller; the book proxy lookup
 * (out/apiBookProxyOut/getBookConfig) uses it with Constant.SYSTEM_BOOK_PROXY_URL. Same interceptor
 * chain and 60-second timeouts as the other managers, Gson conversion only. getInstance keeps one
 * instance and builds a new one when it is asked for another URL or the account set has changed.
 */
package com.norvador.pos.net;

import com.norvador.pos.net.interceptor.TimeoutInterceptor;
import com.norvador.pos.net.interceptor.logging.Level;
import com.norvador.pos.net.interceptor.logging.LoggingInterceptor;
import com.norvador.pos.net.utils.HttpsUtils;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 指定地址的网络框架管理者
 */
public class UrlNetManager {
    private static final int CONNECT_TIME_OUT = 60;
    private static final int WRITE_TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;

    /**
     * Only one stack is kept; asking for a different URL replaces it, so alternating between two
     * URLs rebuilds each time.
     */
    private static UrlNetManager INSTANCE;

    /**
     * Recorded at construction together with the book code below and compared in getInstance to
     * decide whether the cached stack still matches.
     */
    private final String mBaseUrl;
    private final String mBookCode;
    private final Retrofit mRetrofit;

    /**
     * The whole check-and-build runs under the class lock, so two callers cannot both build for
     * the same URL at once.
     */
    public static UrlNetManager getInstance(String baseUrl) {
        synchronized (UrlNetManager.class) {
            // BooK-Code头在创建时写入，地址或账套变化时重新创建
            if (INSTANCE == null || !INSTANCE.mBaseUrl.equals(baseUrl)
                    || !String.valueOf(INSTANCE.mBookCode).equals(String.valueOf(LibConfig.SYSTEM_BOOK))) {
                // String.valueOf turns a null book code into "null" on both sides, so null against
                // null counts as unchanged; a book code going from "A" to "B" rebuilds with the
                // new header.
                INSTANCE = new UrlNetManager(baseUrl);
            }
            return INSTANCE;
        }
    }

    /**
     * Takes the same lock as getInstance, so a reset cannot interleave with a check-and-build.
     */
    public static void clear() {
        synchronized (UrlNetManager.class) {
            INSTANCE = null;
        }
    }

    private UrlNetManager(String baseUrl) {
        mBaseUrl = baseUrl;
        // Captured from LibConfig at the same moment the header value below is read, so the cached
        // code matches the header this stack was built with.
        mBookCode = LibConfig.SYSTEM_BOOK;
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // Local client, not static: each instance owns its client, and a replaced instance's stack
        // goes with it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .eventListenerFactory(HttpEventListener.FACTORY)
                .addInterceptor(new LoggingInterceptor
                        .Builder()//构建者模式
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.BASIC)      //打印的等级
                        .log(4) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)
                        .addHeader("card_url", "true")
                        .addHeader("Content-Type","application/json")
                        .addHeader("Accept","application/json")
                        .build()
                )
                .addInterceptor(new JournalInterceptor())
                .sslSocketFactory(sslParams.sSLSocketFactory,sslParams.trustManager)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new TimeoutInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava
                .addConverterFactory(GsonConverterFactory.create())//添加GsonConverter
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }

    /**
     * 外部通过这个方法动态的拿到APIService然后操作
     */
    public <S> S create(Class<S> apiService) {
        if (apiService == null) {
            throw new RuntimeException("Api service is null!");
        }
        // A held reference keeps creating services on its own URL even after getInstance has
        // replaced the singleton.
        return mRetrofit.create(apiService);
    }
}
