package com.login.util;

/**
 * The OTP step's verify action.
 */
public final class LoginOTPVerification$6 {
    final LoginOTPVerification verification;

    public LoginOTPVerification$6(LoginOTPVerification verification) {
        this.verification = verification;
    }

    public static void runOtpAction(LoginOTPVerification$6 action, String otp) {
        LoginOTPVerification.runActivityOtpAction(action.verification, otp);
    }
}
