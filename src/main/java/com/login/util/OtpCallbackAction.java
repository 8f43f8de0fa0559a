package com.login.util;

/**
 * Runs an OTP action on its target when run() fires. The constructor takes otp before kind and
 * target.
 */
public final class OtpCallbackAction implements Runnable {

    public final int kind;
    public final Object target;
    public final String otp;

    public OtpCallbackAction(String otp, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.otp = otp;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LoginOtpVerifyAction.runOtpAction((LoginOtpVerifyAction) target, otp);
                return;
            // Every kind other than 0 expects a LoginOTPVerification as target.
            default:
                LoginOTPVerification.runActivityOtpAction((LoginOTPVerification) target, otp);
                return;
        }
    }
}
