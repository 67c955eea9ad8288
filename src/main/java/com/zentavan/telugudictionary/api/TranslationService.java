package com.zentavan.telugudictionary.api;

import com.google.gson.JsonElement;

import k.b;
import k.w.e_2;
import k.w.q;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The first three methods use Retrofit callbacks. Their paths are relative to the endpoint
 * configured where this interface is built.
 */
public interface TranslationService {

    @GET("/api/get")
    void getTranslation(@Query("q") String text,
                        @Query("langpair") String langpair,
                        Callback<Response> callback);

    // With API key
    @GET("/api/get")
    void getTranslationWithKey(@Query("key") String apiKey,
                        @Query("q") String text,
                        @Query("langpair") String langpair,
                        Callback<Response> callback);

    @GET("/translate")
    void translateWithKey(@Query("key") String apiKey,
                          @Query("text") String text,
                          @Query("lang") String targetLang,
                          Callback<Response> callback);
    //translation
    @e_2("translate_a/single?client=gtx&dt=t")
    b<JsonElement> translate(@q("sl") String source, @q("tl") String target, @q("q") String text);

}
