// Stand-in for FirebaseUI Auth (not on Maven Central): finishes a phone sign-in.
package com.firebase.ui.auth.viewmodel.phone;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

public class PhoneProviderResponseHandler extends SignInViewModelBase {
    public PhoneProviderResponseHandler(Application application) {
        super(application);
    }
}
