// Stand-in for the maker's payment module: the user's subscription state with the plans on offer.
package com.payment.model;

import java.util.List;

public class PMTSubscribePlanDataModel {
    private boolean isUserSubscribed;
    private List<PMTSubscribePlanModel> subscribePlanModels;

    public boolean isUserSubscribed() {
        return isUserSubscribed;
    }

    public List<PMTSubscribePlanModel> getSubscribePlanModels() {
        return subscribePlanModels;
    }

    public void setSubscribePlanModels(List<PMTSubscribePlanModel> subscribePlanModels) {
        this.subscribePlanModels = subscribePlanModels;
    }

    public PMTSubscribePlanDataModel getClone() {
        PMTSubscribePlanDataModel clone = new PMTSubscribePlanDataModel();
        clone.isUserSubscribed = isUserSubscribed;
        clone.subscribePlanModels = subscribePlanModels;
        return clone;
    }
}
