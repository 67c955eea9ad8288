/*
 * Holds one preference key name, CHECK_KEY, as a mutable static string.
 */
package com.zentavan.telugudictionary.utils;

public class PrefKeys {
    public static String checkKey = "CHECK_KEY";
}
