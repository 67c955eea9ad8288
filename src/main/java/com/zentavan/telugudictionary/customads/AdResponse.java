/*
 * Gson model of the ad settings reply: a message, a status and a data object whose ads list holds
 * one Offer per house ad with its name, icon and link. Parsing follows the SerializedName keys, so
 * renaming Java fields does not change it.
 */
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
        /**
         * Count as sent by the server; loadOffer logs it without comparing it to the ads list
         * size.
         */
        @SerializedName("ad_count")
        private int adCount;

        @SerializedName("ads")
        private List<Offer> ads;

        public int getAdCount() {
            return adCount;
        }

        public List<Offer> getAds() {
            return ads;
        }
    }

    // One house ad: what it shows and where a tap leads
    public static class Offer {
        @SerializedName("app_name")
        private String appName;

        @SerializedName("app_icon")
        private String appIcon;

        @SerializedName("app_link")
        private String appLink;

        public String getAppName() {
            return appName;
        }

        public String getAppLink() {
            return appLink;
        }
    }
}
