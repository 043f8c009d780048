/*
 * The main shared OkHttp and Retrofit stack, created lazily, for Constant.BASE_URL: nearly every
 * norvador.amazon.* call goes through it. It has the same header, journal and timeout interceptor
 * chain and 60-second timeouts as the other managers; Retrofit tries the scalars converter before
 * Gson. clear resets only the singleton (LoginActivity calls it so the next build picks up the new
 * BooK-Code header), while release also drops the static client and Retrofit (called after the
 * book proxy lookup, when VersionUtils may have changed BASE_URL).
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

/**
 * 网络框架管理者
 */
public class NetManager {
    private static final int CONNECT_TIME_OUT = 60;
    private static final int WRITE_TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;

    private static OkHttpClient okHttpClient;
    private static Retrofit mRetrofit;

    private static volatile NetManager INSTANCE;

    private final Retrofit retrofit;

    public static NetManager getInstance(){
        if (INSTANCE == null) {
            synchronized (NetManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetManager();
                }
            }
        }
        return INSTANCE;
    }

    public static void clear(){
        INSTANCE = null;
    }

    private NetManager(){
        String baseUrl = Constant.BASE_URL;
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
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
        if(apiService == null){
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(apiService);
    }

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
