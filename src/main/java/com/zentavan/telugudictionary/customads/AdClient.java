/*
 * Builds the Retrofit 2 client for the ad settings service, with Gson converting replies.
 */
package com.zentavan.telugudictionary.customads;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdClient {
    /**
     * Must hold an absolute base URL before createAdService runs, since the Retrofit builder
     * rejects an empty one.
     */
    public static String baseUrl = "";

    static AdService createAdService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl(baseUrl);
        Retrofit retrofit = builder.build();
        return retrofit.create(AdService.class);
    }
}
