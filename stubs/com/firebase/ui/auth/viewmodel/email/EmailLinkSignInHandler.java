// Stand-in for FirebaseUI Auth (not on Maven Central): the e-mail link sign-in handler.
package com.firebase.ui.auth.viewmodel.email;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

public class EmailLinkSignInHandler extends SignInViewModelBase {

    public EmailLinkSignInHandler(Application application) {
        super(application);
    }
}
