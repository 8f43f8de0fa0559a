/*
 * getInstance builds a new helper bound to one activity on every call.
 * bindCardStickyHomePageStatus finds the sticky card, hides or shows it from the registration
 * state, and opens the login page on tap. handleActivityResult rebinds the card, so a finished
 * login hides it. The other static helpers log a failed task or pass a task result to a
 * LibLoginVoidFunction.
 */
package com.login.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.config.R;
import com.login.LoginSdk;

/**
 * Binds the home screen's sticky login card: shown until the user has logged in, a tap opens the login.
 */
public class LibLoginUIUtil {
    private final Activity activity;

    private LibLoginUIUtil(Activity activity) {
        this.activity = activity;
    }

    public static LibLoginUIUtil getInstance(Activity activity) {
        return new LibLoginUIUtil(activity);
    }

    public void bindCardStickyHomePageStatus() {
        View card = activity.findViewById(R.id.lib_login_card_sticky);
        // Layouts without the card are skipped, so this can be called from any screen.
        if (card == null) return;
        card.setVisibility(LoginSdk.getInstance().isRegComplete() ? View.GONE : View.VISIBLE);
        card.setOnClickListener(v -> LoginSdk.getInstance().openLoginPage(activity, false));
    }

    public static void handleActivityResult(LibLoginUIUtil util, ActivityResult result) {
        // The result itself is not inspected; the card's state is read again from the stored flag
        // whatever the outcome was.
        util.bindCardStickyHomePageStatus();
    }

    public static void handleFailure(Exception e) {
        Log.e("LibLoginUIUtil", "Login task failed", e);
    }

    public static Object invokeSuccessFunction(LibLoginVoidFunction function, Object result) {
        return function.invoke(result);
    }

    public static Object onVoidTaskSuccess(Void result) {
        return null;
    }
}
