/*
 * onError has a default that only logs, so an implementer needs to supply only onSuccess.
 */
package com.login.util

import android.util.Log

interface LoginNetworkCallback<T> {
    fun onSuccess(response: T)

    fun onError(error: Exception) {
        Log.e("LoginNetworkCallback", error.toString())
    }
}
