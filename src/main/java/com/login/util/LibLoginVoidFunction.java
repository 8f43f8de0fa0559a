/*
 * Kotlin Function1 adapter that casts its argument to Void and delegates to
 * LibLoginUIUtil.onVoidTaskSuccess.
 */
package com.login.util;

import kotlin.jvm.functions.Function1;

public final class LibLoginVoidFunction implements Function1 {
    @Override
    public final Object invoke(Object result) {
        return LibLoginUIUtil.onVoidTaskSuccess((Void) result);
    }
}
