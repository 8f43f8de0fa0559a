// Stand-in for the maker's config module: its debug log.
package com.config.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
