// Stand-in for the maker's MCQ module: error logging with class-and-method tags.
package com.mcq.util;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static String getClassPath(Class<?> cls, String method) {
        return cls.getSimpleName() + "." + method;
    }
}
