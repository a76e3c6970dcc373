package com.solsator.fitzero.data.network.core;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP 基础设施构建类.
 */
public abstract class BaseRetorfit {

    public abstract ApiEndpoint getApiEndpoint();

    public abstract OkHttpClient getHttpClient();

    /**
     * Every call builds a new Retrofit together with a new HttpClient.
     */
    public Retrofit get() {
        Retrofit.Builder builder = new Retrofit.Builder();
        //create a flexible Gson instance
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This replaces Gson's default exclusion of transient and static fields, so transient
        // fields are now serialized too.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.STATIC);  //We don't care about static fields

        // configure rest adapter using the HTTP Client and flexible Gson
        builder
                .baseUrl(getApiEndpoint().getEndpoint())
                .client(getHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        return builder.build();
    }

}
