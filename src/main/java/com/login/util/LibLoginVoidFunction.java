package com.login.util;

import M5.l_2;

/**
 * Passes a task result to LibLoginUIUtil.onVoidTaskSuccess.
 */
public final class LibLoginVoidFunction implements l_2 {
    @Override
    public final Object invoke(Object result) {
        // The result must be null or a Void, otherwise the cast throws.
        return LibLoginUIUtil.onVoidTaskSuccess((Void) result);
    }
}
