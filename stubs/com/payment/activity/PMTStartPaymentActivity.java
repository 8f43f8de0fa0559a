// Stand-in for the maker's payment module: the payment screen of a plan (billing answers unpaid, so nothing is bought).
package com.payment.activity;

import android.app.Activity;
import android.app.Dialog;

import com.config.config.ConfigManager;
import com.payment.model.PMTSubscribePlanModel;
import com.payment.util.PMTNetworkApi;

public class PMTStartPaymentActivity extends Activity {
    public static int requestCode = 1001;
    public Activity activity = this;
    public Dialog dialog;
    public PMTSubscribePlanModel subscribePlanModel;
    public String source;
    public String medium;

    public void showProgress(String message) {
        setTitle(message);
    }

    public void updateStatus(String status) {
        setTitle(status);
    }

    /** Handles the answer to creating a payment id. */
    public static class PaymentIdCallback implements ConfigManager.OnNetworkCall {
        private final PMTStartPaymentActivity activity;
        private final PMTNetworkApi api;

        public PaymentIdCallback(PMTStartPaymentActivity activity, PMTNetworkApi api) {
            this.activity = activity;
            this.api = api;
        }

        @Override
        public void onComplete(boolean status, String data) {
            if (!status) {
                api.reportFailure(activity, 2, PMTNetworkApi.getFailureTitle("create-payment-id"), String.valueOf(data));
            }
        }
    }

    /** Receives the checkout result of a payment. */
    public interface PaymentHandler {
    }

    /** The payment in progress, for the calls that follow it. */
    public static class PaymentCallback {
        public PMTStartPaymentActivity activity;
    }
}
