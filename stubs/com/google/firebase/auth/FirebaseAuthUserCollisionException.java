// Stand-in for Firebase Auth's exceptions (not served).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) {
        super(code, message);
    }

    /** The e-mail address of the existing account, when known. */
    public String getEmail() {
        return null;
    }

    /** The credential to sign in to the existing account with, when known. */
    public AuthCredential getUpdatedCredential() {
        return null;
    }
}
