package com.login.util;

/**
 * The OTP step's resend action.
 */
public final class LoginOTPVerification$7 {
    final LoginOTPVerification verification;

    public LoginOTPVerification$7(LoginOTPVerification verification) {
        this.verification = verification;
    }

    public static void runResendAction(LoginOTPVerification$7 action, String mobile) {
        LoginOTPVerification.runActivityResendAction(action.verification, mobile);
    }
}
