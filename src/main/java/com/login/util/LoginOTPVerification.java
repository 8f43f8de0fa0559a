/*
 * Ties an activity to a MobileAuthentication so that OTP events can be forwarded to it. The static
 * helpers pass a typed code to verifyCode and a number to resendVerificationCode. handleResult
 * takes the first picked number, normalises it with getValid10DigitNumber, and hands it to the
 * activity as its MobileAuthListener.
 */
package com.login.util;

import android.app.Activity;

import java.util.List;

/**
 * An OTP step run on a MobileAuthentication: verify the typed code, resend it, autofill a picked number.
 */
public class LoginOTPVerification {
    final Activity activity;
    final MobileAuthentication mobileAuthentication;

    public LoginOTPVerification(Activity activity, MobileAuthentication mobileAuthentication) {
        this.activity = activity;
        this.mobileAuthentication = mobileAuthentication;
    }

    public static void runActivityOtpAction(LoginOTPVerification verification, String otp) {
        verification.mobileAuthentication.verifyCode(otp);
    }

    public static void runActivityResendAction(LoginOTPVerification verification, String mobile) {
        verification.mobileAuthentication.resendVerificationCode(mobile);
    }

    public static void handleResult(LoginOTPVerification verification, List<?> numbers) {
        // A null or empty list is ignored, and only the first entry is used, converted to text
        // with String.valueOf; the activity must implement MobileAuthentication.MobileAuthListener
        // or the cast throws.
        if (numbers != null && !numbers.isEmpty()) {
            ((MobileAuthentication.MobileAuthListener) verification.activity)
                    .onAutofillMobile(MobileAuthentication.getValid10DigitNumber(String.valueOf(numbers.get(0))));
        }
    }

    public static Object handleSuccess(Void result) {
        return null;
    }
}
