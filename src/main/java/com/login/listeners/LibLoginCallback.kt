/*
 * Reports an outcome as a success flag together with a value of type T.
 */
package com.login.listeners

interface LibLoginCallback<T> {
    fun onComplete(status: Boolean, data: T)
}
