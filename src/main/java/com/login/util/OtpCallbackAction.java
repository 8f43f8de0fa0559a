package com.login.util;

import y5.a_2;

/**
 * Runs an OTP action on its target when a() fires. The constructor takes otp before kind and
 * target.
 */
public final class OtpCallbackAction implements a_2.b_2 {

    public final int kind;
    public final Object target;
    public final String otp;

    public OtpCallbackAction(String otp, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.otp = otp;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                LoginOTPVerification$6.runOtpAction((LoginOTPVerification$6) target, otp);
                return;
            // Every kind other than 0 expects a LoginOTPVerification as target.
            default:
                LoginOTPVerification.runActivityOtpAction((LoginOTPVerification) target, otp);
                return;
        }
    }
}
