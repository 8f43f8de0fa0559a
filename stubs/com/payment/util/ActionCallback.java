// Stand-in for the maker's payment module: a callback run when an action is done.
package com.payment.util;

public interface ActionCallback {
    void onAction();
}
