// Stand-in for FirebaseUI Auth (not on Maven Central): finishes a sign-in with a social provider.
package com.firebase.ui.auth.viewmodel.idp;

import android.app.Application;

import com.firebase.ui.auth.FirebaseUiUserCollisionException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

public class SocialProviderResponseHandler extends SignInViewModelBase {
    public SocialProviderResponseHandler(Application application) {
        super(application);
    }

    /** Asks the user to sign in with the provider the account already has, to link the new one. */
    public void startWelcomeBackFlowForLinking(String providerId, IdpResponse response) {
        setResult(Resource.forFailure(new FirebaseUiUserCollisionException(13, "Recoverable error.", providerId, response.getEmail(), null)));
    }
}
