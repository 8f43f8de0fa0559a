// Stand-in for FirebaseUI Auth (not on Maven Central): the e-mail hint step of the e-mail sign-in.
package com.firebase.ui.auth.ui.email;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.OperableViewModel;

public class CheckEmailHandler extends OperableViewModel {
    public CheckEmailHandler(Application application) {
        super(application);
    }
}
