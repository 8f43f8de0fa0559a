/*
 * Holds an OTP verification object so that a later call can pass the entered code to it through
 * LoginOTPVerification.runActivityOtpAction.
 */
package com.login.util;

/**
 * The OTP step's verify action.
 */
public final class LoginOtpVerifyAction {
    final LoginOTPVerification verification;

    public LoginOtpVerifyAction(LoginOTPVerification verification) {
        this.verification = verification;
    }

    public static void runOtpAction(LoginOtpVerifyAction action, String otp) {
        LoginOTPVerification.runActivityOtpAction(action.verification, otp);
    }
}
