// Stand-in for the maker's payment module: the paying user's details, from the signed-in Firebase user.
package com.payment.util;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class PaymentUserInfo {
    public static String getName(Activity activity) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getDisplayName();
    }

    public static String getEmail(Activity activity) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getEmail();
    }

    public static String getPhone(Activity activity) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getPhoneNumber();
    }
}
