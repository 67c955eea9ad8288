/*
 * Keeps ad settings in one private SharedPreferences file through static members, so init(context)
 * must run before any getter or saver, or prefs and editor are still null. The public String
 * fields are the key names shared with AdLoader2. Saves reuse a single editor and call commit,
 * writing synchronously on the calling thread.
 */
package com.zentavan.telugudictionary.customads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class AdPrefs {
    public static String adsFreeKey = "ISADS_FREE";
    public static String countKey = "COUNT";
    public static String appnextIdKey = "APPNEXT_ID";
    public static String admobBannerIdKey = "admob_banner_id";
    public static String admobInterstitialIdKey = "admob_interstial_id";
    public static String admobNativeIdKey = "admob_native_id";
    public static String admobRewardedIdKey = "admob_reworded_id";
    public static String admobStatusKey = "admob_status";
    public static String admobNativeBannerKey = "admob_native_banner";
    public static String admobNativeInterKey = "admob_native_inter";


    public static String fbIdKey = "fb_id";
    public static String fbBannerIdKey = "fb_banner_id";
    public static String fbInterstitialIdKey = "fb_interstial_id";
    public static String fbNativeIdKey = "fb_native_id";
    public static String fbBannerNativeIdKey = "FB_BANNER_NATIVE_ID";
    public static String fbStatusKey = "fb_staus";
    public static String fbRectBannerKey = "fb_rect_banner";
    public static String fbNativeInterKey = "fb_native_inter";
    public static String appIdKey = "APP_ID";
    public static String appVersionKey = "app_version";
    public static String sponsorValueKey = "SPONSERVALUE";
    public static String inmobiStatusKey = "INMOBI_STATUS";
    public static String privacyPolicyKey = "PRIVACY_POLICY";
    public static String moreAppKey = "MORE_APP";
    public static int defaultCount = 0;
    static ArrayList<Integer> images_app = new ArrayList<>();
    static ArrayList<String> category_app = new ArrayList<>();
    static Integer images_count = 0;
    static Integer category_count = 0;
    public static SharedPreferences prefs;
    public static String appLinkKey = "APP_LINK";
    static String prefsName = "HindiBIBLENEW1";

    public static SharedPreferences.Editor editor;

    /**
     * Missing flags read as true, so an ad network counts as enabled until false is saved.
     */
    public static Boolean getFlag(String key) {

        return prefs.getBoolean(key, true);
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        // This one editor is reused by every save.
        editor = prefs.edit();

    }


    public static void saveBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static int getCount(String key) {
        // Returns defaultCount, 0 unless reassigned, for keys never saved.
        return prefs.getInt(key, defaultCount);
    }

    public static String getStringValue(String key) {
        // Missing keys read as "0"; AdLoader2.loadAdConfig treats exactly that string as no cached
        // reply and writes its built-in settings.
        return prefs.getString(key, "0");
    }
}
