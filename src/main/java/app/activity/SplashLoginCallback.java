/*
 * A login outcome callback bound to SplashActivity. Success and skip take the same route to home.
 * If routing throws, the error is logged and the activity shows a message naming the case before
 * it exits. Failure logs the error and exits with the exception's own message.
 */
package app.activity;

import android.util.Log;

import com.login.util.OnLoginCallback;

import foundation.course.activity.SplashActivity;

/** Forwards login results to SplashActivity: success and skip proceed, failure shows an error. */
public final class SplashLoginCallback implements OnLoginCallback {
    public final SplashActivity activity;

    public SplashLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        SplashActivity splashActivity = activity;
        // Any exception from routing is caught here, so the splash flow ends with a message rather
        // than an uncaught crash in the callback.
        try {
            splashActivity.routeToHomeScreen();
        } catch (Exception ex) {
            Log.e("SplashActivity", "Error handling login success", ex);
            splashActivity.showErrorAndExit("Login completed but failed to proceed");
        }
    }

    @Override
    public void onLoginFailure(Exception ex) {
        SplashActivity splashActivity = activity;
        // A generic message is the fallback when ex or its message is null. For example, an
        // exception with no message yields "Login failed. Please try again.".
        String errorMessage = ex != null && ex.getMessage() != null ? ex.getMessage() : "Login failed. Please try again.";
        Log.e("SplashActivity", "Login failure", ex);
        splashActivity.showErrorAndExit(errorMessage);
    }

    @Override
    public void onLoginSkipped() {
        SplashActivity splashActivity = activity;
        try {
            splashActivity.routeToHomeScreen();
        } catch (Exception ex) {
            Log.e("SplashActivity", "Error handling login skip", ex);
            splashActivity.showErrorAndExit("Login skipped but failed to proceed");
        }
    }
}
