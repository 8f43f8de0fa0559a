// Stand-in for Firebase Auth's credential (not served): each kind checks itself when signing in.
package com.google.firebase.auth;

public abstract class AuthCredential {
    abstract FirebaseUser signIn(FirebaseAuth auth) throws FirebaseAuthException;
}
