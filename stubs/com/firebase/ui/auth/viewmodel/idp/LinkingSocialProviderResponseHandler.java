// Stand-in for FirebaseUI Auth (not on Maven Central): finishes a social sign-in that links a pending credential.
package com.firebase.ui.auth.viewmodel.idp;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

public class LinkingSocialProviderResponseHandler extends SignInViewModelBase {
    public LinkingSocialProviderResponseHandler(Application application) {
        super(application);
    }
}
