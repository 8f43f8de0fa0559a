package com.login.prime;

import com.notification.ConfigNotificationManager;
import functions.UnaryFunction;

public final class PrimeCallbackInvoker implements UnaryFunction{
    public final int kind;
    public final UnaryFunction callback;

    public PrimeCallbackInvoker(int kind, UnaryFunction callback){
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1){
        // Unboxed before the switch, so every kind needs a non-null Boolean p1.
        boolean success = ((Boolean)p1).booleanValue();
        // Kind 0 goes to LibPrimeBaseUtil; every other value goes to ConfigNotificationManager.
        switch(this.kind){
            case 0:
                return LibPrimeBaseUtil.onStatusCallback(this.callback,
                        success);
            default:
                return ConfigNotificationManager.onStatusCallback(this.callback,
                        success);
        }
    }
}
