/*
 * Drives phone-number sign-in with Firebase Auth for a host activity that also implements
 * MobileAuthListener. sendVerificationCode or resendVerificationCode builds PhoneAuthOptions
 * around the shared mCallbacks. When Firebase reports a code sent, the verification id and resend
 * token are stored and a 90-second resend countdown starts. verifyCode, or automatic verification,
 * turns the id and the entered code into a credential and signs in, then reports the user or an
 * error. Each step also tells the listener which send, verify, resend and OTP controls to show,
 * enable or relabel.
 */
package com.login.util;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.helper.util.BaseUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

public class MobileAuthentication {
    private static final int CREDENTIAL_PICKER_REQUEST = 205;
    /**
     * Resend cooldown of 90 000 ms, also reused as a 90-second Firebase auto-retrieval timeout in
     * buildPhoneAuthOptions.
     */
    public static final long RESEND_WAITING_TIME_IN_MILLIS = 1000 * 90;
    private final String TAG = MobileAuthentication.class.getSimpleName();

    private final MobileAuthListener mListener;

    /**
     * Remaining cooldown; startTimer uses it as the countdown length and onTick keeps it current.
     */
    private long mTimeLeftInMillis = RESEND_WAITING_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;

    /**
     * Set by onCodeSent and read by verifyCode, so a code can only be checked after a send has
     * succeeded.
     */
    private String mVerificationId;
    /**
     * Also set by onCodeSent; while it is null, resendVerificationCode falls back to a plain send.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private final FirebaseAuth mAuth;
    private final Activity activity;

    /**
     * The activity is cast to MobileAuthListener, so passing one that does not implement it throws
     * ClassCastException here.
     */
    public MobileAuthentication(Activity activity, FirebaseAuth auth) {
        this.activity = activity;
        mListener = (MobileAuthListener) activity;
        this.mAuth = auth;
    }

    public void init(boolean isHintEnabled) {
        if (isHintEnabled) {
            requestHint();
        }
    }

    private void requestHint() {
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Strips spaces and keeps the last ten characters, so "12 3456 789012" becomes "123456789012"
     * (12 chars) and then "3456789012". Other characters such as '+' or '-' are kept, and strings
     * of ten or fewer characters come back unchanged; null input throws.
     */
    public static String getValid10DigitNumber(String mobile) {
        String number = mobile.replaceAll(" ", "");
        if (number.length() > 10) {
            return number.substring(number.length() - 10);
        } else {
            return number;
        }
    }

    /**
     * Starts a fresh verification with no resend token, and the outcome arrives later through
     * mCallbacks. Send is hidden at once; onVerificationFailed shows it again.
     */
    public void sendVerificationCode(String phoneNumber) {
        BaseUtil.hideKeyboard(activity);
        PhoneAuthOptions phoneAuthOptions = buildPhoneAuthOptions(null, phoneNumber);
        PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);
        mListener.onSendButtonVisibility(View.GONE);
    }

    /**
     * Restarts the cooldown before sending, so resend is disabled again for 90 seconds whichever
     * branch runs.
     */
    public void resendVerificationCode(String phoneNumber) {
        resetTimerAndStartTimer();
        PhoneAuthOptions phoneAuthOptions = null;
        if (mResendToken != null) {
            phoneAuthOptions = buildPhoneAuthOptions(mResendToken, phoneNumber);
            PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);
        } else {
            sendVerificationCode(phoneNumber);
        }
        mListener.onSendButtonVisibility(View.GONE);
        mListener.onVerifyButtonVisibility(View.VISIBLE);
    }

    /**
     * Prepends +91, so callers pass the number without that prefix. The timeout works out as 90
     * 000 / 1000 = 90 seconds, which passes the 0–120 check; raising RESEND_WAITING_TIME_IN_MILLIS
     * above 120 000 makes every send throw IllegalArgumentException. First sends pass a null
     * token.
     */
    private PhoneAuthOptions buildPhoneAuthOptions(PhoneAuthProvider.ForceResendingToken token, String phoneNumber) {
        Preconditions.checkNotNull(mAuth);
        String fullPhoneNumber = "+91" + phoneNumber;
        long timeoutInSeconds = TimeUnit.SECONDS.convert(RESEND_WAITING_TIME_IN_MILLIS / 1000, TimeUnit.SECONDS);
        Preconditions.checkNotNull(mCallbacks,
                "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        if (timeoutInSeconds < 0L || timeoutInSeconds > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        Preconditions.checkNotEmpty(fullPhoneNumber,
                "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        return PhoneAuthOptions.newBuilder(mAuth).setPhoneNumber(fullPhoneNumber).setTimeout(timeoutInSeconds, TimeUnit.SECONDS).setActivity(activity).setCallbacks(mCallbacks).setForceResendingToken(token).build();
    }

    /**
     * Builds a credential from the stored verification id and the typed code, then hides send and
     * verify until sign-in reports back.
     */
    public void verifyCode(String code) {
        BaseUtil.hideKeyboard(activity);
        PhoneAuthCredential authCredential = PhoneAuthProvider.getCredential(mVerificationId, code);

        signInWithPhoneAuthCredential(authCredential);
        mListener.onSendButtonVisibility(View.GONE);
        mListener.onVerifyButtonVisibility(View.GONE);
    }

    /**
     * Shared by every PhoneAuthOptions built here; onVerificationCompleted signs in without a
     * typed code.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
            signInWithPhoneAuthCredential(credential);
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            // Only invalid-credential and quota errors get a toast, and other failures are silent.
            // Every failure still restores send and hides verify so the user can start over.
            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                // Invalid request
                LoginToast.failure(activity, "Phone number format is not valid");
            } else if (e instanceof FirebaseTooManyRequestsException) {
                // The SMS quota for the project has been exceeded
                LoginToast.failure(activity, "The SMS quota for the project has been exceeded.");
            }
            mListener.onSendButtonVisibility(View.VISIBLE);
            mListener.onVerifyButtonVisibility(View.GONE);
        }

        @Override
        public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
            // A later onCodeSent overwrites both, so verifyCode always uses the newest session.
            mVerificationId = verificationId;
            mResendToken = token;
            mListener.onSendButtonVisibility(View.GONE);
            mListener.onVerifyButtonVisibility(View.VISIBLE);
            mListener.onEdittextOtpVisibility(View.VISIBLE);
            LoginToast.success(activity, "OTP has been sent.");
            // Each sent code restarts the full countdown, even after resendVerificationCode has
            // already started one.
            resetTimerAndStartTimer();
        }
    };


    /**
     * The completion listener is scoped to the activity, so it is dropped once the activity stops.
     * A successful task with no user is still reported as a failure.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            if (user != null) {
                                mListener.onMobileAuthSuccessful(user);
                            } else {
                                mListener.onMobileAuthFailure("User not found");
                            }
                        } else {
                            // Invalid codes get their own message, other failures the exception's.
                            // Every failure re-shows verify and resend so the user can retry.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                mListener.onMobileAuthFailure("The verification code entered was invalid");
                            } else if (task.getException() != null) {
                                mListener.onMobileAuthFailure(String.valueOf(task.getException().getMessage()));
                            }
                            mListener.onSendButtonVisibility(View.GONE);
                            mListener.onVerifyButtonVisibility(View.VISIBLE);
                            mListener.onResendButtonVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Sets the remaining time back to 90 000 ms, shows 01:30 at once, and disables resend until
     * onFinish re-enables it.
     */
    public void resetTimerAndStartTimer() {
        mTimeLeftInMillis = RESEND_WAITING_TIME_IN_MILLIS;
        updateCountDownText();
        mListener.onResendButtonEnable(false);
        startTimer();
    }

    private void startTimer() {
        mListener.onResendButtonVisibility(View.VISIBLE);
        // Ticks once per second, and each tick rewrites the resend button text. A running countdown is replaced.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        // Counts down from mTimeLeftInMillis, which resetTimerAndStartTimer has just set to the
        // full 90 000.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Replaces the last mm:ss text with the resend label and re-enables the button.
            public void onFinish() {
                mListener.onResendButtonText("Resend OTP");
                mListener.onResendButtonEnable(true);
            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss, dropping partial seconds: 61 500 ms gives 61 s, shown
     * as 01:01, and 90 000 ms gives 01:30.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mListener.onResendButtonText(timeFormatted);
    }

    private String getOtpFromMessage(String message) {
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(message);
        String otp = "";
        if (matcher.find()) {
            otp = matcher.group(0);
        } else {
            otp = message;
        }
        return otp;
    }

    /**
     * Implemented by the activity given to the constructor; the sign-in result and every UI change
     * go through it. Visibility arguments are View constants such as View.GONE and View.VISIBLE.
     */
    public interface MobileAuthListener {
        void onMobileAuthSuccessful(FirebaseUser user);

        void onMobileAuthFailure(String errorMsg);

        void onSendButtonVisibility(int visibility);

        void onVerifyButtonVisibility(int visibility);

        void onResendButtonVisibility(int visibility);

        void onResendButtonEnable(boolean enable);

        void onResendButtonText(String timeFormatted);

        void onEdittextOtpVisibility(int visibility);

        void onAutofillCode(String otp);

        void onAutofillMobile(String mobile);
    }
}
