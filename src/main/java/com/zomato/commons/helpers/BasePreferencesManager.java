/*
 * Static helpers for reading and writing single values in one SharedPreferences object held in a
 * static field. While that field is null, every read returns the caller's default and every write
 * or remove is skipped. Writes use apply(), which updates the in-memory values at once and saves
 * to disk in the background. The put and remove methods without a suffix only forward to the
 * numbered variants.
 */
package com.zomato.commons.helpers;

import android.content.SharedPreferences;

public class BasePreferencesManager {

    /**
     * Must be assigned by code outside this class before any value is stored; nothing here sets
     * it.
     */
    public static SharedPreferences preferences;

    public static int getUserId() {
        // Reads key "uid". Returns 0 when the key is absent or preferences is unset.
        return getInt("uid", 0);
    }

    //**********read preferences*************//

    public static String getString(String key, String defaultValue) {
        return preferences != null ? preferences.getString(key, defaultValue) : defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        return preferences != null ? preferences.getInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        return preferences != null ? preferences.getLong(key, defaultValue) : defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    //*************************writing preferences***************************//

    public static synchronized void putString2(String key, String value) {
        if (preferences != null) {
            // Each call opens its own editor, so every write is applied separately and several
            // puts are never grouped into one save.
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * The value comes before the key here and in putInt, unlike the other writers.
     */
    public static synchronized void putInt2(int value, String key) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static synchronized void putLong2(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public static synchronized void putBoolean2(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public static void remove2(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }

    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static void putInt(int value, String key) {
        putInt2(value, key);
    }

    public static void putLong(String key, long value) {
        putLong2(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void remove(String key) {
        remove2(key);
    }
}
