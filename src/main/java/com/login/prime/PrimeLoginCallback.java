package com.login.prime;

import com.login.util.OnLoginCallback;

import kotlin.Unit;

/**
 * After the login asked for by the prime offer, the offer is shown.
 */
public final class PrimeLoginCallback implements OnLoginCallback {
    private final LibPrimeUtil primeUtil;

    public PrimeLoginCallback(LibPrimeUtil primeUtil) {
        this.primeUtil = primeUtil;
    }

    @Override
    public void onLoginSuccess() {
        primeUtil.handlePrimeDialog(isPrime -> Unit.INSTANCE);
    }

    @Override
    public void onLoginFailure(Exception e) {
    }

    @Override
    public void onLoginSkipped() {
    }
}
