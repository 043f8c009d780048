/*
 * Builds a second shared OkHttp and Retrofit stack, created lazily, for Constant.BASE_URL. It has
 * the same header, journal and timeout interceptor chain as the other managers, but 10-second
 * timeouts. Retrofit tries the scalars converter before Gson, so String or primitive return types
 * get the raw body text and all other types are parsed as JSON. clear resets only the singleton,
 * while release also drops the static client and Retrofit. Either way, the next getInstance call
 * builds them again.
 */
package com.norvador.pos.net;

import com.norvador.pos.constant.Constant;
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
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetManagerTime {
    /**
     * These limits are 10 seconds, not 60, so slow endpoints fail sooner. Each limit covers one
     * phase, so a whole call can still run past 10 seconds.
     */
    private static final int CONNECT_TIME_OUT = 10;
    private static final int WRITE_TIME_OUT = 10;
    private static final int READ_TIME_OUT = 10;

    private static OkHttpClient okHttpClient;
    private static Retrofit mRetrofit;
    private static volatile NetManagerTime INSTANCE;

    private final Retrofit retrofit;

    /**
     * This is double-checked creation: there is no lock after the first build, and under the lock
     * only one thread constructs.
     */
    public static NetManagerTime getInstance(){
        if (INSTANCE == null) {
            synchronized (NetManagerTime.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetManagerTime();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Unlike release, this leaves the static client and Retrofit in place until the next
     * constructor call overwrites them.
     */
    public static void clear(){
        INSTANCE = null;
    }

    private NetManagerTime(){
        // Requests resolve against Constant.BASE_URL, not the Mercury or retail host.
        String baseUrl = Constant.BASE_URL;
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // The interceptor order matches the other managers: logging and headers first, then
        // JournalInterceptor, then TimeoutInterceptor.
        okHttpClient = new OkHttpClient.Builder()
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
        //通过构造者模式创建Retrofit
        mRetrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//添加GsonConverter
                .baseUrl(baseUrl)
                .client(okHttpClient)//okHttpClient设置进去
                .build();//构建出retrofit
        retrofit = mRetrofit;
    }

    /**
     * 外部通过这个方法动态的拿到APIService然后操作
     * 注意：这个方法是动态代理实现的
     */
    public <S> S create(Class<S> apiService){
        // A null class is rejected with a RuntimeException before Retrofit builds the dynamic
        // proxy.
        if(apiService == null){
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(apiService);
    }

    /**
     * This clears everything that clear does, plus the client and Retrofit references.
     */
    public void release(){
        if(mRetrofit != null){
            mRetrofit = null;
        }
        if(okHttpClient != null){
            okHttpClient = null;
        }
        if(INSTANCE != null){
            INSTANCE = null;
        }
    }
}
