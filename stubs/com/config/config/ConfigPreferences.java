// Stand-in for the maker's config module: values kept in the config SharedPreferences.
package com.config.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config_preferences", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
