// Stand-in for FirebaseUI Auth (not on Maven Central): sends the verification code to a phone number.
package com.firebase.ui.auth.viewmodel.phone;

import android.app.Activity;
import android.app.Application;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.OperableViewModel;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

public class PhoneNumberVerificationHandler extends OperableViewModel {
    public PhoneNumberVerificationHandler(Application application) {
        super(application);
    }

    /** Sends a verification code to number. */
    public void verifyPhoneNumber(Activity activity, String number, boolean force) {
        // This stub ignores force and handles no onCodeSent, unlike FirebaseUI, which resends with
        // the stored token and reports when a code is sent.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(number)
                .setActivity(activity).setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        setResult(Resource.forSuccess(credential));
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        setResult(Resource.forFailure(e));
                    }
                }).build());
    }
}
