/*
 * Drives the prime offer for one activity. handlePrimeDialog shows the offer only to users whose
 * registration is complete. Other users get a login popup whose LOGIN button registers a
 * PrimeLoginCallback and opens the login page, so a successful login shows the offer again. The
 * offer's positive button opens the premium list, and any dismissal reports the prime state to the
 * caller. The static helpers route view clicks into handlePrimeDialog and map status results to
 * visibility or callbacks.
 */
package com.login.prime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.login.LoginSdk;
import com.login.util.LoginClassUtil;
import com.login.util.LoginNetworkHelper;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * The prime offer: its dialog, the embedded card and the login popup it asks for first.
 */
public class LibPrimeUtil {
    /**
     * Every dialog and screen launch in this class runs on this activity.
     */
    private final Activity activity;

    public LibPrimeUtil(Activity activity) {
        this.activity = activity;
        // The prime member list and count are stored for the prime card; a failed call keeps the last ones.
        LoginNetworkHelper.getInstance().fetchPrimeUsers(activity, fetched -> { });
    }

    /**
     * Logged-in users see the offer; the callback gets whether they are prime when the dialog closes.
     */
    public void handlePrimeDialog(kotlin.jvm.functions.Function1<Boolean, Unit> callback) {
        // isRegComplete reads the stored LOGIN_COMPLETE flag, so a user whose backend sign-up has
        // not yet succeeded still gets the login popup.
        if (!LoginSdk.getInstance().isRegComplete()) {
            showLoginPopup();
            return;
        }
        // The dismiss listener fires after either button or a back press and passes on
        // isPrimeUIValid's answer, which LibPrimeBaseUtil gives as false.
        new AlertDialog.Builder(activity).setTitle("Prime")
                .setMessage("Get all paid tests and study material with Prime.")
                .setPositiveButton("VIEW PLANS", (dialog, which) -> LoginClassUtil.openPrimeUsersActivity(activity))
                .setNegativeButton("CLOSE", null)
                .setOnDismissListener(dialog -> callback.invoke(LibPrimeBaseUtil.getInstance().isPrimeUIValid(activity)))
                .show();
    }

    private void showLoginPopup() {
        // One callback object serves both buttons. LATER calls onLoginSkipped directly without
        // going through LoginSdk, and PrimeLoginCallback does nothing on a skip.
        PrimeLoginCallback onLoginCallback = new PrimeLoginCallback(this);
        new AlertDialog.Builder(activity).setTitle("Login").setMessage("Login to get Prime.")
                .setPositiveButton("LOGIN", (d, which) -> onLoginPopupPrimaryClick(onLoginCallback, activity, null))
                .setNegativeButton("LATER", (d, which) -> onLoginPopupSecondaryClick(onLoginCallback, activity, null))
                .show();
    }

    public void handlePrimeEmbedLayout(View view) {
        // Each tap shows a fresh dialog through onButtonClick, whose callback ignores the prime
        // result.
        view.setOnClickListener(v -> onButtonClick(this, v));
    }

    public static void onButtonClick(LibPrimeUtil util, View view) {
        util.handlePrimeDialog(isPrime -> Unit.INSTANCE);
    }

    public static void onCardClick(LibPrimeUtil util, View card, View view) {
        onButtonClick(util, view);
    }

    public static void onPrimeClick(Activity activity, View view) {
        // Builds a new LibPrimeUtil for each click, so each click also starts the prime users
        // fetch in the constructor.
        onButtonClick(new LibPrimeUtil(activity), view);
    }

    public static Object onViewStatusResult(View view, LibPrimeUtil util, boolean status) {
        // True shows the view; false sets it to GONE, which also removes it from the layout. Unit
        // is returned to fit the Kotlin function type.
        view.setVisibility(status ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public static Object onStatusResult(String message, Function1 callback, boolean status) {
        return callback.invoke(status);
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onLoginPopupPrimaryClick(PrimeLoginCallback callback, Activity activity, View view) {
        // Registers the callback before opening the page, so it is in the list when the login
        // result is reported; isOpenEditProfile is passed as false.
        LoginSdk.getInstance().setLoginCallback(callback).openLoginPage(activity, false);
    }

    public static void onLoginPopupSecondaryClick(PrimeLoginCallback callback, Activity activity, View view) {
        callback.onLoginSkipped();
    }
}
