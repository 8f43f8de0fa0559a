// Stand-in for Firebase Auth's sign-in result (not served).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    /** The credential of the sign-in, when the provider gives one. */
    default AuthCredential getCredential() {
        return null;
    }

    /** Extra details of the sign-in, when known. */
    default AdditionalUserInfo getAdditionalUserInfo() {
        return null;
    }
}
