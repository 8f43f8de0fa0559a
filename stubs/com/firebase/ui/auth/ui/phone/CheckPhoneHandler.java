// Stand-in for FirebaseUI Auth (not on Maven Central): the phone number hint step of the phone sign-in.
package com.firebase.ui.auth.ui.phone;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.OperableViewModel;

public class CheckPhoneHandler extends OperableViewModel {
    public CheckPhoneHandler(Application application) {
        super(application);
    }
}
