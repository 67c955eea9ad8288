/*
 * Six mutable static strings that AdLoader2.loadAdConfig saves on a first run. Later runs read the
 * saved ids from AdPrefs, so changing these affects only values saved on a new first run.
 */
package com.zentavan.telugudictionary.utils;

/**
 * Facebook placement ids that AdLoader2.loadAdConfig saves on a first run. Placeholders, like the
 * AdMob ones beside them.
 */
public class Constants {
    public static String fb_interstial_id = "YOUR_FB_PLACEMENT_ID_A";
    public static String fb_rectangle_banner = "YOUR_FB_PLACEMENT_ID_B";
    public static String fb_banner_id = "YOUR_FB_PLACEMENT_ID_C";
    public static String fb_rect_banner = "YOUR_FB_PLACEMENT_ID_D";
    public static String FB_BANNER_NATIVE_ID = "YOUR_FB_PLACEMENT_ID_E";
    public static String fb_native_id = "YOUR_FB_PLACEMENT_ID_F";
}
