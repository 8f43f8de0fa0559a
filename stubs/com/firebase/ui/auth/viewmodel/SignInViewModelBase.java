// Stand-in for FirebaseUI Auth (not on Maven Central): a view model that ends in a sign-in.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

public abstract class SignInViewModelBase extends OperableViewModel {
    public SignInViewModelBase(Application application) {
        super(application);
    }

    public void handleSuccess(IdpResponse response, AuthResult result) {
        setResult(Resource.forSuccess(response));
    }

    /** Reports that the credential's account can't be merged into the signed-in one. */
    public void handleMergeFailure(AuthCredential credential) {
        setResult(Resource.forFailure(new Exception("Merge conflict")));
    }
}
