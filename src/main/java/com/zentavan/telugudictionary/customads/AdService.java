/*
 * Retrofit 2 endpoint posting a JSON body to the ad settings path, returning the reply as an
 * untyped JSON element.
 */
package com.zentavan.telugudictionary.customads;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AdService {
    @POST("Application/getAdsSettings")
    @Headers("Content-Type: application/json")

    Call<JsonElement> fetchAdSettings(@Body RequestBody requestBody);
}
