/*
 * Kotlin Function1 whose kind picks the callee. Kind 0 passes the Void input to the SMS retriever
 * handler on a MobileSMSOtpUtil target. Other kinds unbox a Boolean and pass it, together with a
 * Function1 target, to ConfigNotificationManager.
 */
package com.login.authutil;

import com.notification.ConfigNotificationManager;
import kotlin.jvm.functions.Function1;

public final class AuthCallbackInvoker implements Function1{
    public final int kind;
    public final Object target;

    public AuthCallbackInvoker(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1){
        switch(this.kind){
            case 0:
                return MobileSMSOtpUtil.onSmsRetrieverStarted(
                        (MobileSMSOtpUtil)this.target,
                        (Void)p1);
            default:
                // A null or non-Boolean p1 fails here with NullPointerException or
                // ClassCastException.
                boolean condition = ((Boolean)p1).booleanValue();
                return ConfigNotificationManager.onCallbackResult(
                        (Function1)this.target,
                        condition);
        }
    }
}
