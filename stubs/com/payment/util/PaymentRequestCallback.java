// Stand-in for the maker's payment module: handles the answer to saving a payment request.
package com.payment.util;

import android.app.Activity;

import com.config.config.ConfigManager;

public class PaymentRequestCallback implements ConfigManager.OnNetworkCall {
    private final PMTNetworkApi api;
    private final Activity activity;

    public PaymentRequestCallback(PMTNetworkApi api, Object callback, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean status, String data) {
        if (!status) {
            api.reportFailure(activity, 2, PMTNetworkApi.getFailureTitle("save-payment-request"), String.valueOf(data));
        }
    }
}
