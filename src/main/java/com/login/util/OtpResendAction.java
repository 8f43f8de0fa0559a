/*
 * Runnable that hands its text to a resend handler chosen by kind.
 */
package com.login.util;

public final class OtpResendAction implements Runnable {

    public final int kind;
    public final Object target;
    public final String text;

    public OtpResendAction(String text, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // kind 0 goes to LoginOtpResendAction and any other value to LoginOTPVerification; a
        // target of the wrong type throws ClassCastException here.
        switch (kind) {
            case 0:
                LoginOtpResendAction.runResendAction((LoginOtpResendAction) target, text);
                return;
            default:
                LoginOTPVerification.runActivityResendAction((LoginOTPVerification) target, text);
                return;
        }
    }
}
