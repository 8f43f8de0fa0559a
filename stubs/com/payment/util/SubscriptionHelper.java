// Stand-in for the maker's payment module: the user's subscription state.
package com.payment.util;

import com.payment.model.PMTSubscribePlanDataModel;

public class SubscriptionHelper {
    public interface SubscriptionCallback {
        void onSuccess(PMTSubscribePlanDataModel model);

        void onError(Exception e);
    }
}
