// Stand-in for the maker's payment module: a subscription plan.
package com.payment.model;

public class PMTSubscribePlanModel {
    public int id;
}
