/*
 * Static ad event, value and error hooks; every method body is empty, so calls record nothing.
 */
package com.zentavan.telugudictionary.customads;

import android.content.Context;

public class AdTracker {
    public static void logAdEvent(Context context, String eventName) {
    }

    public static void logAdValue(String networkName, String value) {
    }

    public static void logAdError(String networkName, String error) {
    }
}
