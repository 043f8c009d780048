/*
 * Shared OkHttp and Retrofit stack, created lazily, for Constant.PAY_URL: the online payment calls
 * (norvador.allpay.*) and the merchant token. Same interceptor chain and 60-second timeouts as the
 * other managers, Gson conversion only. release drops the singleton, client and Retrofit so the
 * next getInstance builds them again on the current PAY_URL.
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
public class NormalNetManager {
    private static final int CONNECT_TIME_OUT = 60;
    private static final int WRITE_TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;

    /**
     * Static, so each constructor run replaces them; they hold the latest built client and
     * Retrofit, while the instance field below keeps its own reference.
     */
    private static OkHttpClient okHttpClient;
    private static Retrofit mRetrofit;

    /**
     * volatile so the unlocked first check in getInstance sees a fully built instance published by
     * another thread.
     */
    private static volatile NormalNetManager INSTANCE;

    private final Retrofit retrofit;

    /**
     * Double-checked lazy creation: only the first caller after a reset pays for building the
     * client, and later callers return the cached instance without locking.
     */
    public static NormalNetManager getInstance(){
        if (INSTANCE == null) {
            synchronized (NormalNetManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NormalNetManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only nulls the singleton; the static client and Retrofit stay until the next constructor
     * overwrites them, and references already handed out keep working.
     */
    public static void clear(){
        INSTANCE = null;
    }

    private NormalNetManager(){
        // Read once here, so a later change to PAY_URL takes effect only after clear or release
        // and a new getInstance.
        String baseUrl = Constant.PAY_URL;
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // Application interceptors run in the order added: the logging interceptor built with four
        // headers first, then the journal step, then TimeoutInterceptor, which may replace the
        // 60-second defaults per request.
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
                .addConverterFactory(GsonConverterFactory.create())//添加GsonConverter
                .baseUrl(baseUrl)
                .client(okHttpClient)//okHttpClient设置进去
                .build();//构建出retrofit
        // Copied into the final field so this instance keeps using the Retrofit it built even
        // after release nulls the static one.
        retrofit = mRetrofit;
    }

    /**
     * 外部通过这个方法动态的拿到APIService然后操作
     * 注意：这个方法是动态代理实现的
     */
    public <S> S create(Class<S> apiService){
        // Fails fast with a RuntimeException on null instead of passing null on to Retrofit.
        if(apiService == null){
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(apiService);
    }

    /**
     * Can be called on any held instance; afterwards getInstance builds a fresh stack, while this
     * instance still works through its own retrofit field.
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
