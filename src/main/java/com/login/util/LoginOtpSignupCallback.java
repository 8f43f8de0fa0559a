/*
 * requestLoginSignup is sent with the verification's activity and isProfileUpdate set to false. A
 * success closes that activity, and a failure shows the error message as a toast and leaves the
 * activity open.
 */
package com.login.util;

import com.helper.callback.Response;
import com.login.model.LibLoginModelLoginUser;

/**
 * The OTP step's backend sign-up: runResponseAction sends it, the answer finishes the step.
 */
public final class LoginOtpSignupCallback implements Response.Callback<LibLoginModelLoginUser> {
    final LoginOTPVerification verification;

    public LoginOtpSignupCallback(LoginOTPVerification verification) {
        this.verification = verification;
    }

    public static void runResponseAction(LoginOtpSignupCallback callback) {
        LoginNetworkManager.requestLoginSignup(callback.verification.activity, false, callback);
    }

    @Override
    public void onSuccess(LibLoginModelLoginUser response) {
        verification.activity.finish();
    }

    @Override
    public void onFailure(Exception e) {
        LoginToast.failure(verification.activity, e.getMessage());
    }
}
