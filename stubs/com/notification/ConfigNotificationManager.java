// Stand-in for the maker's notification module: hands permission and status results on to the caller's function.
package com.notification;

import kotlin.jvm.functions.Function1;

public class ConfigNotificationManager {

    public static void onPermissionResult(Function1 callback, boolean granted) {
        callback.invoke(granted);
    }

    public static Object onStatusCallback(Function1 callback, boolean status) {
        return callback.invoke(status);
    }

    public static Object onCallbackResult(Function1 callback, boolean result) {
        return callback.invoke(result);
    }
}
