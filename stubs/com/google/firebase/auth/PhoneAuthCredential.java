// Stand-in for Firebase Auth's phone credential (not served).
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    FirebaseUser signIn(FirebaseAuth auth) throws FirebaseAuthException {
        return PhoneAuthProvider.signIn(auth, verificationId, smsCode);
    }
}
