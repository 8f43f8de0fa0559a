// Stand-in for the maker's payment module: its calls to the payment backend (billing answers unpaid).
package com.payment.util;

import android.app.Activity;
import android.util.Log;

import com.config.config.ConfigManager;
import com.google.gson.Gson;
import com.payment.activity.PMTStartPaymentActivity;
import com.payment.model.PMTSubscribePlanModel;

import checkout.TokenResponse;

public class PMTNetworkApi {
    public Gson gson = ConfigManager.getGson();
    public TokenResponse tokenModel;

    public void createPaymentId(PMTStartPaymentActivity activity, PMTSubscribePlanModel plan, ConfigManager.OnNetworkCall callback) {
        callback.onComplete(false, null);
    }

    public void reportFailure(Activity activity, int step, String title, String details) {
        Log.e("PMT", title + " : " + details);
    }

    public static String getFailureTitle(String endpoint) {
        return "API Failed : " + endpoint;
    }

    public static String getFailureDetails(int step, String endpoint, String userId, int code, String packageName, String response) {
        return step + " " + endpoint + " " + userId + " " + code + " " + packageName + " " + response;
    }

    public static String buildPurpose(PMTSubscribePlanModel plan, String userId, String packageName) {
        return packageName + "_" + userId + "_" + plan.id;
    }
}
