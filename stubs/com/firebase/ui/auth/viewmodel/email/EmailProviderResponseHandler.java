// Stand-in for FirebaseUI Auth (not on Maven Central): finishes an e-mail sign-in.
package com.firebase.ui.auth.viewmodel.email;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

public class EmailProviderResponseHandler extends SignInViewModelBase {
    public EmailProviderResponseHandler(Application application) {
        super(application);
    }
}
