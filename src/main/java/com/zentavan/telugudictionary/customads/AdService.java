package com.zentavan.telugudictionary.customads;

import com.google.gson.JsonElement;

import i.e0;

import k.w.i_2;
import k.w.l;

public interface AdService {
    /**
     * The request body must be JSON to match the fixed Content-Type header.
     */
    @l("Application/getAdsSettings")
    @i_2("Content-Type: application/json")

    k.b<JsonElement> fetchAdSettings(@k.w.a e0 requestBody);
}
