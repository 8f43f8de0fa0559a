package com.login.prime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.login.LoginSdk;
import com.login.model.LoginUserDataSelectModel;
import com.login.model.LoginUserDataSelectModelServer;
import com.login.util.LoginNetworkCallback;
import com.login.util.LoginNetworkHelper;
import com.login.util.LoginSharedPrefUtil;

import java.util.List;

import functions.types.Function1;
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
        LoginNetworkHelper.getInstance().fetchUserSelectionData(new LoginNetworkCallback<LoginUserDataSelectModelServer>() {
            @Override
            public void onSuccess(LoginUserDataSelectModelServer response) {
                List<LoginUserDataSelectModel> classes = response.getData();
                String[] titles = new String[classes.size()];
                for (int i = 0; i < titles.length; i++) titles[i] = classes.get(i).getTitle();
                new AlertDialog.Builder(activity).setTitle("Select your class").setCancelable(false)
                        .setItems(titles, (dialog, which) -> {
                            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.CLASS_ID, String.valueOf(classes.get(which).getId()));
                            callback.invoke();
                        }).show();
            }

            @Override
            public void onError(Exception error) {
                callback.invoke();
            }
        }, "login_host");
    }

    public static void onDialogButtonClick(DialogInterface dialog, int button) {
        dialog.dismiss();
    }

    public static Object onStatusCallback(Function1 callback, boolean status) {
        return callback.invoke(status);
    }

    public static void onDialogActionClick(Function1 callback, Dialog dialog, View view) {
        dialog.dismiss();
        callback.invoke(true);
    }

    public static void onDialogCloseClick(Function1 callback, Dialog dialog, View view) {
        dialog.dismiss();
        callback.invoke(false);
    }
}
