// Stand-in for FirebaseUI Auth's sign-in screen: signs in with the device's first Google account, or cancels when it has none.
package com.firebase.ui.auth;

import android.os.Bundle;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.firebase.ui.auth.ui.InvisibleActivityBase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class KickoffActivity extends InvisibleActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CredentialProviderPlayServicesImpl.ACCOUNTS.isEmpty()) {
            setResult(RESULT_CANCELED, new IdpResponse(null, new FirebaseUiException(0, "No Google account")).toIntent());
            finish();
            return;
        }
        // Unlike FirebaseUI, which first shows its provider picker, this stub signs straight in
        // with the first stored device account and ignores the providers set.
        String[] account = CredentialProviderPlayServicesImpl.ACCOUNTS.get(0);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                CredentialProviderPlayServicesImpl.idToken(account[0], account[1]), null)).addOnCompleteListener(this, task -> {
            setResult(task.isSuccessful() ? RESULT_OK : RESULT_CANCELED, new IdpResponse(account[0],
                    task.isSuccessful() ? null : new FirebaseUiException(1, String.valueOf(task.getException()))).toIntent());
            finish();
        });
    }
}
