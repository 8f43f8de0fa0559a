/*
 * Adapts one stored target to two callback interfaces. A Firebase task success goes to
 * LibLoginUIUtil with the target cast to LibLoginVoidFunction. A ConfigManager network completion
 * goes to LoginNetworkHelper with the target cast to LoginNetworkCallback.
 */
package com.login.util;

import com.config.config.ConfigManager;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CallbackForwarder implements OnSuccessListener, ConfigManager.OnNetworkCall {

    /**
     * Only the cast for the callback actually fired has to succeed; the wrong type throws
     * ClassCastException at call time.
     */
    public final Object target;

    public CallbackForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(boolean status, String message) {
        LoginNetworkHelper.onDeleteUserResponse((LoginNetworkCallback) target, status, message);
    }

    @Override
    public void onSuccess(Object result) {
        LibLoginUIUtil.invokeSuccessFunction((LibLoginVoidFunction) target, result);
    }
}
