// Stand-in for Firebase Auth's phone provider (not served): SMSes a random 6-digit code (FirebaseAuth.SENT) and accepts only that code.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final Map<String, String[]> sent = new HashMap<>();

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }

    /**
     * Only onCodeSent or onVerificationFailed is ever posted to the main thread, whereas Firebase
     * can also call onVerificationCompleted after instant verification or SMS auto-retrieval.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String number = options.phoneNumber;
        Handler main = new Handler(Looper.getMainLooper());
        if (number == null || !number.matches("\\+[1-9]\\d{9,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        // A pending code here stays valid until a correct sign-in removes it, whereas Firebase
        // codes also expire with their session.
        sent.put(verificationId, new String[]{number, code});
        FirebaseAuth.send(number, code + " is your verification code.");
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static FirebaseUser signIn(FirebaseAuth auth, String verificationId, String smsCode) throws FirebaseAuthException {
        String[] pending = verificationId == null ? null : sent.get(verificationId);
        if (pending == null) throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID", "The verification ID used to create the phone auth credential is invalid.");
        if (!pending[1].equals(smsCode)) throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The sms verification code used to create the phone auth credential is invalid.");
        sent.remove(verificationId);
        FirebaseUser user = auth.users.get("phone:" + pending[0]);
        if (user == null) {
            user = new FirebaseUser(UUID.randomUUID().toString(), null, null, pending[0], "phone");
            auth.users.put("phone:" + pending[0], user);
        }
        return user;
    }
}
