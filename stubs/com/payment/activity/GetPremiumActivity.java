// Stand-in for the maker's payment module: the premium screens (billing answers unpaid, so premium is not active).
package com.payment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GetPremiumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Premium is not active: no plan can be bought, and you have no subscription.");
        setContentView(text);
    }
}
