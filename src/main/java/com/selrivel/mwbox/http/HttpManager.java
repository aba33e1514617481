/*
 * getApi is synchronized so that two threads cannot build the service at once. Each request's
 * interceptor reads token and userId at send time, so a login or logout takes effect on the next
 * call without a rebuild. TextPartFactory is registered ahead of Gson, so String and int multipart
 * parts become plain text.
 */
package com.selrivel.mwbox.http;

import android.text.TextUtils;

import app.config.AppConstants;

import com.selrivel.mwbox.app.App;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用服务器的 Retrofit。地址取 AppConstants.MW_BASE_URL，地址变了（启动时由设置替换）就重建。
 * 登录后的每个请求带 "token" 与 "userId" 请求头。
 */
public class HttpManager {
    private static ApiService api;
    private static String baseUrl;

    public static synchronized ApiService getApi() {
        // The service is rebuilt when the address no longer matches. An ApiService obtained
        // earlier keeps posting to the old address.
        if (api == null || !TextUtils.equals(baseUrl, AppConstants.MW_BASE_URL)) {
            baseUrl = AppConstants.MW_BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The config is read at each request rather than when the client is built;
                        // an empty token or userId adds no header at all.
                        if (!TextUtils.isEmpty(App.getConfig().token)) {
                            request.header("token", App.getConfig().token);
                        }
                        if (!TextUtils.isEmpty(App.getConfig().userId)) {
                            request.header("userId", App.getConfig().userId);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new TextPartFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * 上传文件时的文字、数字部分按纯文本发送（Gson 会给字符串加引号）
     */
    private static class TextPartFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type == String.class || type == int.class || type == Integer.class) {
                // String.valueOf turns 5 into the text 5, where Gson would write a String as JSON
                // with quotes.
                return value -> RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
            }
            // Returning null passes every other type on to the next factory, the Gson converter.
            return null;
        }
    }
}
