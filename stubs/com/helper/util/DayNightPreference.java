// Stand-in for the maker's helper module: the night mode choice, kept in SharedPreferences.
package com.helper.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class DayNightPreference {
    private static final String PREFS = "day_night_preference";
    private static final String KEY_NIGHT_MODE = "night_mode";

    public static boolean isNightModeEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_NIGHT_MODE, false);
    }

    public static void setNightMode(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_NIGHT_MODE, enabled).apply();
        AppCompatDelegate.setDefaultNightMode(enabled ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static boolean isDayMode() {
        return AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES;
    }
}
