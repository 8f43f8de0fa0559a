// Stand-in for Firebase Auth's exceptions (not served).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    private final String email;

    public FirebaseAuthUserCollisionException(String code, String message, String email) {
        super(code, message);
        this.email = email;
    }

    /** The e-mail address of the existing account. */
    public String getEmail() {
        return email;
    }

    /** The credential to sign in to the existing account with, when known. */
    public AuthCredential getUpdatedCredential() {
        return null;
    }
}
