// Stand-in for FirebaseUI Auth (not on Maven Central): the welcome-back password sign-in handler.
package com.firebase.ui.auth.viewmodel.email;

import android.app.Application;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.OperableViewModel;

import auth.SignInData;

public class WelcomeBackPasswordHandler extends OperableViewModel {

    public WelcomeBackPasswordHandler(Application application) {
        super(application);
    }

    public void e(SignInData credential) {
        setResult(Resource.forFailure(new Exception("Merge conflict")));
    }
}
