package com.brinenor.aenterprise.base;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.util.DigestUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成访问业务服务器（SeverConfig.APP_HOST）的 Retrofit。
 * 每个请求都带签名头 Authen-Sign，登录后的请求再带 auth-token。
 */
public class OkHttpUtils {

    private static final long TIMEOUT = 60;

    /**
     * 登录后使用：请求头带签名和 auth-token
     */
    public static Retrofit getJsonInstance() {
        return build(true);
    }

    /**
     * 注册、找回密码等未登录时使用：请求头只带签名
     */
    public static Retrofit getRegistInstance() {
        return build(false);
    }

    private static Retrofit build(final boolean withToken) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder()
                                .addHeader("Authen-Sign", DigestUtil.getSign());
                        if (withToken && BaseApplication.authToken != null) {
                            builder.addHeader("auth-token", BaseApplication.authToken);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(SeverConfig.APP_HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
