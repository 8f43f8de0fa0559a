// Stand-in for the maker's payment module: something that takes payment results of type T.
package com.payment.util;

public interface PaymentResultListener<T> {
}
