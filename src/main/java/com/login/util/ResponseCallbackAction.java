/*
 * Wraps one Response.Callback so it can run as a Runnable or receive a ConfigManager network
 * result. On completion it forwards the callback with the status and response to
 * LoginNetworkManager.onNetworkCallComplete.
 */
package com.login.util;

import com.config.config.ConfigManager;
import com.helper.callback.Response;

public final class ResponseCallbackAction implements Runnable, ConfigManager.OnNetworkCall {

    public final Response.Callback callback;

    public ResponseCallbackAction(Response.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // run() requires the callback to be a LoginOtpSignupCallback, while onComplete accepts any
        // Response.Callback.
        LoginOtpSignupCallback.runResponseAction((LoginOtpSignupCallback) callback);
    }

    @Override
    public void onComplete(boolean status, String response) {
        LoginNetworkManager.onNetworkCallComplete(callback, status, response);
    }
}
