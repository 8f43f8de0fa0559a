// Stand-in for the maker's payment module: the list of premium plans (billing answers unpaid, so nothing is bought).
package com.payment.activity;

public class PMTPremiumListActivity extends GetPremiumActivity {
}
