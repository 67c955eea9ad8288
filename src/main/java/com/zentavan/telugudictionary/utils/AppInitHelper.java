/*
 * Building this object is the setup step. AdPrefs.init opens the shared preference store, and the
 * static AdClient.baseUrl is set from a string resource. It must run before any AdPrefs read or ad
 * fetch.
 */
package com.zentavan.telugudictionary.utils;

import android.content.Context;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.customads.AdClient;
import com.zentavan.telugudictionary.customads.AdPrefs;

/**
 * Run by both launch screens: opens the AdPrefs store and points AdClient at the ad-settings
 * server named in the ads_server_url setting.
 */
public class AppInitHelper {

    public AppInitHelper(Context context) {
        AdPrefs.init(context);
        AdClient.baseUrl = context.getString(R.string.ads_server_url);
    }

    /**
     * A saved string, or "" when the key was never saved.
     */
    public String getValue(String key) {
        return AdPrefs.prefs.getString(key, "");
    }
}
