/*
 * Builds one shared OkHttp client and Retrofit instance, created lazily, for
 * Constant.AMAZON_RETAIL, and gives out Retrofit service proxies for it through create. Its
 * interceptor chain, 60-second timeouts and Gson-only conversion match MercuryNetManager; only the
 * base URL differs. clear drops just the singleton, while release also drops the static client and
 * Retrofit.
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

public class RetailNetManager {
  /**
   * Each 60-second limit applies to its own phase of a call, not to the call as a whole.
   */
  private static final int CONNECT_TIME_OUT = 60;
  private static final int WRITE_TIME_OUT = 60;
  private static final int READ_TIME_OUT = 60;

  private static OkHttpClient okHttpClient;
  private static Retrofit mRetrofit;

  private static volatile RetailNetManager INSTANCE;

  private final Retrofit retrofit;

  /**
   * Double-checked creation: the lock is taken only while the instance is still null.
   */
  public static RetailNetManager getInstance() {
    if (INSTANCE == null) {
      synchronized (RetailNetManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new RetailNetManager();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Only the singleton is reset; the static client and Retrofit stay until the next constructor
   * call replaces them.
   */
  public static void clear() {
    INSTANCE = null;
  }

  private RetailNetManager() {
    // All services created here resolve their relative paths against Constant.AMAZON_RETAIL.
    String baseUrl = Constant.AMAZON_RETAIL;
    HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
    // Application interceptors run in the order added, so headers are attached before
    // JournalInterceptor inspects the reply.
    okHttpClient = new OkHttpClient.Builder()
            .eventListenerFactory(HttpEventListener.FACTORY)
            .addInterceptor(new LoggingInterceptor
                    .Builder()//构建者模式
                    .loggable(false) //是否开启日志打印
                    .setLevel(Level.BASIC)
                    .log(4)
                    .request("Request")
                    .response("Response")
                    .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)
                    .addHeader("card_url", "true")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build()
            )
            .addInterceptor(new JournalInterceptor())
            .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
            .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(new TimeoutInterceptor())
            .build();
    // Without a scalars converter, service methods must return types that Gson can build from
    // JSON.
    mRetrofit = new Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build();
    retrofit = mRetrofit;
  }

  /**
   * A null class fails fast with a RuntimeException instead of inside Retrofit.
   */
  public <S> S create(Class<S> apiService) {
    if (apiService == null) {
      throw new RuntimeException("Api service is null!");
    }
    return retrofit.create(apiService);
  }

  /**
   * Proxies created earlier keep working through their own Retrofit reference, and the next
   * getInstance call builds a new stack.
   */
  public void release() {
    if (mRetrofit != null) {
      mRetrofit = null;
    }
    if (okHttpClient != null) {
      okHttpClient = null;
    }
    if (INSTANCE != null) {
      INSTANCE = null;
    }
  }
}
