package com.zentavan.telugudictionary.customads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AdData data;

    @SerializedName("status")
    private String status;

    // Getters

    public AdData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "init_AdModelResponce{" +
                "data = '" + data + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }

    // Inner class for data object
    public static class AdData {

        public int getAdCount() {
            throw null;
        }

        public List<Object> getAds() {
            throw null;
        }
    }
}
