package com.rentebex.igind.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in its own SharedPreferences file; a key never written reads
 * back as the given default.
 */
public class PreferenceUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String readPreference(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static int readPreference(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void writePreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void writePreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }
}
