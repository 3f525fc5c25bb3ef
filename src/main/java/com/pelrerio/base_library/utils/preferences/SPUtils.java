/*
 * Wraps one SharedPreferences file behind static getters and setters for strings, longs, ints and
 * booleans. initPreferences must run first, since every other method uses the field it fills.
 */
package com.pelrerio.base_library.utils.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，须先调用 initPreferences
 */
public class SPUtils {

    private static SharedPreferences preferences;

    private SPUtils() {
    }

    public static void initPreferences(Application app) {
        // The packageName_preferences name with MODE_PRIVATE is the file
        // PreferenceManager.getDefaultSharedPreferences uses, so the two share values.
        preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void saveStringData(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public static long getLongData(String key, long defValue) {
        // Getters return defValue for a missing key; a key stored under another type throws
        // ClassCastException.
        return preferences.getLong(key, defValue);
    }

    public static void saveLongData(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static int getIntData(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void saveIntData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
