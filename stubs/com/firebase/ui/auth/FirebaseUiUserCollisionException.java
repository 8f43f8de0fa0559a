// Stand-in for FirebaseUI Auth (not on Maven Central): the account exists with another provider.
package com.firebase.ui.auth;

import com.google.firebase.auth.AuthCredential;

public class FirebaseUiUserCollisionException extends Exception {
    public FirebaseUiUserCollisionException(int errorCode, String message, String providerId, String email, AuthCredential credential) {
        super(message);
    }
}
