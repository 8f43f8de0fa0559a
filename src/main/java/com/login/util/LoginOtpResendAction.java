/*
 * Holds a LoginOTPVerification and passes a resend for a given number to it through
 * runActivityResendAction.
 */
package com.login.util;

/**
 * The OTP step's resend action.
 */
public final class LoginOtpResendAction {
    final LoginOTPVerification verification;

    public LoginOtpResendAction(LoginOTPVerification verification) {
        this.verification = verification;
    }

    public static void runResendAction(LoginOtpResendAction action, String mobile) {
        LoginOTPVerification.runActivityResendAction(action.verification, mobile);
    }
}
