// Stand-in for the maker's payment module: the user's subscriptions (billing answers unpaid, so there are none).
package com.payment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PMTMySubscriptionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("You have no subscription.");
        setContentView(text);
    }
}
