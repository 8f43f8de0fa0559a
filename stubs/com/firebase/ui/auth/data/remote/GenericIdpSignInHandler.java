// Stand-in for FirebaseUI Auth (not on Maven Central): sign-in with a generic identity provider.
package com.firebase.ui.auth.data.remote;

import android.app.Application;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.OperableViewModel;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

public class GenericIdpSignInHandler extends OperableViewModel {
    public GenericIdpSignInHandler(Application application) {
        super(application);
    }

    public void handleSuccess(String providerId, FirebaseUser user, AuthCredential credential, boolean isNewUser) {
        setResult(Resource.forSuccess(user));
    }
}
