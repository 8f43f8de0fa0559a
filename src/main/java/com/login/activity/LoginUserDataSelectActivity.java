package com.login.activity;

import android.app.Activity;
import android.os.Bundle;

import com.login.prime.LibPrimeBaseUtil;

import kotlin.Unit;

/**
 * The user's profile data choice after Edit Profile's sign-in: the class popup over the screen
 * below; it closes once a class is picked, or at once when the backend has no choices.
 */
public class LoginUserDataSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LibPrimeBaseUtil.getInstance().manageClassSelectionPopup(this, () -> {
            finish();
            return Unit.INSTANCE;
        });
    }
}
