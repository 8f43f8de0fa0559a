// Stand-in for the maker's payment module: the user's subscriptions (billing answers unpaid, so there are none).
package com.payment.activity;

public class PMTMySubscriptionActivity extends GetPremiumActivity {
}
