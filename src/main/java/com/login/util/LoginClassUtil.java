package com.login.util;

import android.app.Activity;
import android.content.Intent;

import com.login.activity.LoginUserDataSelectActivity;
import com.payment.activity.PMTPremiumListActivity;

public class LoginClassUtil {

    /** Opens the choice of the user's profile data (class) over the current screen. */
    public static void openUserDataSelection(Activity activity) {
        activity.startActivity(new Intent(activity, LoginUserDataSelectActivity.class));
    }

    public static void openPrimeUsersActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PMTPremiumListActivity.class));
    }
}
