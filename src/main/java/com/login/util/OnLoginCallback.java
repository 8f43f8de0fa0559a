package com.login.util;

/**
 * Told once how the login screen ended.
 */
public interface OnLoginCallback {
    void onLoginSuccess();

    void onLoginFailure(Exception e);

    void onLoginSkipped();
}
