// Stand-in for FirebaseUI Auth (not on Maven Central): the e-mail link sign-in handler.
package com.firebase.ui.auth.viewmodel.email;

import android.app.Application;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

import auth.SignInRequest;

public class EmailLinkSignInHandler extends SignInViewModelBase {

    public EmailLinkSignInHandler(Application application) {
        super(application);
    }

    public void e(SignInRequest credential) {
        setResult(Resource.forFailure(new Exception("Merge conflict")));
    }
}
