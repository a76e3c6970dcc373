package com.solsator.fitzero.data.api;

import com.google.gson.Gson;
import com.solsator.fitzero.data.retrofit.base.OkHttpFactory;
import com.solsator.fitzero.data.bean.model.SinaShortUrl;
import com.solsator.fitzero.data.network.core.ApiServer;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class SinaApi {
    /**
     * This class keeps its own Retrofit instance, separate from Solsator. Its client comes from a
     * different OkHttpFactory, so changes to either base setup do not carry over.
     */
    private static final String SINA_BASE_URL = "http://api.t.sina.com.cn/";

    private static Retrofit sRetrofit = new Retrofit.Builder()
            .baseUrl(ApiServer.redirect(SINA_BASE_URL))
            .client(OkHttpFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private static <T> T createService(Class<T> clazz) {
        return sRetrofit.create(clazz);
    }

    /**
     * getShortUrl sends the full URL as url_long. Gson parses the response as a list, and the call
     * runs only when subscribed.
     */
    public static final sinaApiService sinaApi = createService(sinaApiService.class);

    public interface sinaApiService {
        /**
         * 获取短域名
         */
        @GET("short_url/shorten.json")
        Observable<List<SinaShortUrl>> getShortUrl(@Query("source") String source, @Query("url_long") String url);
    }
}
