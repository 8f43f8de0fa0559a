/*
 * An eagerly built singleton that holds the prime checks and the class selection flow.
 * isPrimeUserTargetAudience follows LoginSdk's registration state. manageClassSelectionPopup
 * fetches the choices and shows them in a non-cancelable dialog backed by
 * LoginUserDataSelectAdapter. It runs the callback after a pick, or at once on a network error.
 * The static helpers dismiss dialogs and pass boolean results to Kotlin function objects.
 */
package com.login.prime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.login.LoginSdk;
import com.login.adapter.LoginUserDataSelectAdapter;
import com.login.model.LoginUserDataSelectModelServer;
import com.login.util.LoginNetworkCallback;
import com.login.util.LoginNetworkHelper;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Prime (paid membership) state and the class selection popup. Billing is not available here, so no user is prime.
 */
public class LibPrimeBaseUtil {
    private static final LibPrimeBaseUtil instance = new LibPrimeBaseUtil();

    public static LibPrimeBaseUtil getInstance() {
        return instance;
    }

    public boolean isPrimeUIValid(Activity activity) {
        return false;
    }

    public boolean isPrimeUserTargetAudience(Activity activity) {
        return LoginSdk.getInstance().isRegComplete();
    }

    /**
     * Asks for the user's class among the backend's profile data, stores it, then goes on; without the list it goes on.
     */
    public void manageClassSelectionPopup(Activity activity, Function0<Unit> callback) {
        // The callback runs on both paths, so LoginUserDataSelectActivity can finish whether or
        // not the choices arrive.
        LoginNetworkHelper.getInstance().fetchUserSelectionData(new LoginNetworkCallback<LoginUserDataSelectModelServer>() {
            @Override
            public void onSuccess(LoginUserDataSelectModelServer response) {
                RecyclerView list = new RecyclerView(activity);
                list.setLayoutManager(new LinearLayoutManager(activity));
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so picking a class is how it closes.
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Select your class").setCancelable(false)
                        .setView(list).create();
                // The adapter stores the picked class id.
                list.setAdapter(new LoginUserDataSelectAdapter(response.getData(), model -> {
                    // Dismissed before the callback runs, so the dialog does not outlive an
                    // activity that the callback finishes.
                    dialog.dismiss();
                    callback.invoke();
                }));
                dialog.show();
            }

            @Override
            public void onError(Exception error) {
                // A failed fetch skips the choice and carries on without storing a class id.
                callback.invoke();
            }
        }, "login_host");
    }

    public static void onDialogButtonClick(DialogInterface dialog, int button) {
        dialog.dismiss();
    }

    /**
     * Passes status to the callback and returns the callback's result unchanged.
     */
    public static Object onStatusCallback(Function1 callback, boolean status) {
        return callback.invoke(status);
    }

    /**
     * Dismisses first, then reports true; onDialogCloseClick does the same but reports false.
     */
    public static void onDialogActionClick(Function1 callback, Dialog dialog, View view) {
        dialog.dismiss();
        callback.invoke(true);
    }

    public static void onDialogCloseClick(Function1 callback, Dialog dialog, View view) {
        dialog.dismiss();
        callback.invoke(false);
    }
}
