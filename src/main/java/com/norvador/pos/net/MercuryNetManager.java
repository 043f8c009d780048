/*
 * Builds one shared OkHttp client and Retrofit instance, created lazily, for Constant.MERCURY_URL,
 * and hands out Retrofit service proxies through create. Every request goes through the
 * interceptors in the order they are added. First the logging interceptor, which also attaches the
 * fixed headers, then JournalInterceptor, then TimeoutInterceptor. The client and Retrofit are
 * static fields that only the constructor assigns. release clears them together with the
 * singleton, so the next getInstance call builds a fresh stack.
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

/**
 * 网络框架管理者
 */
public class MercuryNetManager {

    /**
     * Each limit is 60 seconds and applies to its own phase, so one call can take longer than 60
     * seconds in total.
     */
    private static final int CONNECT_TIME_OUT = 60;
    private static final int WRITE_TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;

    /**
     * These are static and only the constructor assigns them, so they always belong to the most
     * recently built instance.
     */
    private static OkHttpClient okHttpClient;
    private static Retrofit mRetrofit;

    private static volatile MercuryNetManager INSTANCE;

    private final Retrofit retrofit;

    /**
     * The first check avoids taking the lock once the instance exists; the second, made under the
     * lock, stops two threads that both saw null from each building a client.
     */
    public static MercuryNetManager getInstance(){
        if (INSTANCE == null) {
            synchronized (MercuryNetManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MercuryNetManager();
                }
            }
        }
        return INSTANCE;
    }

    private MercuryNetManager(){
        String baseUrl = Constant.MERCURY_URL;
        // The socket factory and trust manager both come from HttpsUtils, which decides which
        // server certificates the client accepts.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // OkHttp runs application interceptors in the order they were added, so JournalInterceptor
        // sees the response before the logging interceptor does, and TimeoutInterceptor sits
        // nearest the network.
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
                .baseUrl(baseUrl)
                .client(okHttpClient)//okHttpClient设置进去
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava
                .addConverterFactory(GsonConverterFactory.create())//添加GsonConverter
                .build();//构建出retrofit
        retrofit = mRetrofit;
    }

    /**
     * 外部通过这个方法动态的拿到APIService然后操作
     * 注意：这个方法是动态代理实现的
     */
    public <S> S create(Class<S> apiService){
        // A null class gets a clear message here instead of failing inside Retrofit. Only Gson
        // conversion is registered, so service methods must return JSON that Gson can map.
        if(apiService == null){
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(apiService);
    }

    /**
     * All three statics are cleared together. Proxies already returned by create keep their own
     * reference to the old Retrofit and still work, and the next getInstance call runs the
     * constructor again.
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
