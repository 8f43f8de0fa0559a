package com.login.util;

import android.app.Activity;
import android.content.Intent;

import com.payment.activity.PMTPremiumListActivity;

public class LoginClassUtil {

    /** Opens the app's profile screen, where the user fills in the profile data. */
    public static void openUserDataSelection(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".activity.UserProfileActivity"));
    }

    public static void openPrimeUsersActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PMTPremiumListActivity.class));
    }
}
