/*
 * Shows login outcomes as toasts. A success shows briefly. A failure shows longer and uses a
 * fallback text when the message is null.
 */
package com.login.util;

import android.content.Context;
import android.widget.Toast;

public class LoginToast {
    public static void success(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void failure(Context context, String message) {
        Toast.makeText(context, message == null ? "Something went wrong." : message, Toast.LENGTH_LONG).show();
    }
}
