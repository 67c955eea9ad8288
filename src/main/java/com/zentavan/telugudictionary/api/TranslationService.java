/*
 * Declares translation HTTP endpoints: three callback methods from the older Retrofit API send the
 * text and a language pair or target language as query parameters, with or without a key, while
 * translate uses Retrofit 2, returns a Call of raw JSON and fixes client and dt in its path.
 */
package com.zentavan.telugudictionary.api;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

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
    @retrofit2.http.GET("translate_a/single?client=gtx&dt=t")
    retrofit2.Call<JsonElement> translate(@retrofit2.http.Query("sl") String source, @retrofit2.http.Query("tl") String target, @retrofit2.http.Query("q") String text);

}
