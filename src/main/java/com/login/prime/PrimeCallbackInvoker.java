/*
 * Function1 that unboxes a Boolean result and forwards it with the held callback: kind 0 goes to
 * LibPrimeBaseUtil and any other kind to ConfigNotificationManager.
 */
package com.login.prime;

import com.notification.ConfigNotificationManager;
import kotlin.jvm.functions.Function1;

public final class PrimeCallbackInvoker implements Function1{
    public final int kind;
    public final Function1 callback;

    public PrimeCallbackInvoker(int kind, Function1 callback){
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1){
        // Unboxed before the switch, so every kind needs a non-null Boolean p1.
        boolean success = ((Boolean)p1).booleanValue();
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
