// Stand-in for FirebaseUI Auth (not on Maven Central): the account exists with another provider.
package com.firebase.ui.auth;

import com.google.firebase.auth.AuthCredential;

public class FirebaseUiUserCollisionException extends Exception {
    private final int errorCode;
    private final String providerId;
    private final String email;
    private final AuthCredential credential;

    public FirebaseUiUserCollisionException(int errorCode, String message, String providerId, String email, AuthCredential credential) {
        super(message);
        this.errorCode = errorCode;
        this.providerId = providerId;
        this.email = email;
        this.credential = credential;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }

    public AuthCredential getCredential() {
        return credential;
    }
}
