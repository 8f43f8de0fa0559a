// Stand-in for the maker's payment module: a result callback.
package com.payment.util;

public interface ResultCallback<T> {
    void onSuccessCallback(T result);

    void onFailureCallback(Exception e);
}
