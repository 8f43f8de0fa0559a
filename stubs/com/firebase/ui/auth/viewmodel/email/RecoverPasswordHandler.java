// Stand-in for FirebaseUI Auth (not on Maven Central): sends the password reset mail.
package com.firebase.ui.auth.viewmodel.email;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.OperableViewModel;

public class RecoverPasswordHandler extends OperableViewModel {
    public RecoverPasswordHandler(Application application) {
        super(application);
    }
}
