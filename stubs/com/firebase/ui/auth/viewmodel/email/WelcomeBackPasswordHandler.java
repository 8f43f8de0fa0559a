// Stand-in for FirebaseUI Auth (not on Maven Central): the welcome-back password sign-in handler.
package com.firebase.ui.auth.viewmodel.email;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

public class WelcomeBackPasswordHandler extends SignInViewModelBase {

    public WelcomeBackPasswordHandler(Application application) {
        super(application);
    }
}
