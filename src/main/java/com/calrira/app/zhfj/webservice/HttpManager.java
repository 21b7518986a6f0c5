/*
 * Holds one lazily built Retrofit client for the whole app and makes WebAPI proxies from it. Every
 * service therefore shares its OkHttp timeouts, its Gson conversion and its main-thread callbacks.
 */
package com.calrira.app.zhfj.webservice;

import android.os.Handler;
import android.os.Looper;

import com.calrira.app.zhfj.constant.Const;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @file HttpManager.java
 * @brief 网络请求：Retrofit 访问 Const.sServiceUrl，回调在主线程
 */
public class HttpManager {
    private static HttpManager instance;
    private final Retrofit retrofit;

    private HttpManager() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Const.sServiceUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * synchronized keeps two first callers from building two clients.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public WebAPI createService() {
        return retrofit.create(WebAPI.class);
    }
}
