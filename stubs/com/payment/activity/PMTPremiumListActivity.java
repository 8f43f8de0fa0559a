// Stand-in for the maker's payment module: the list of premium plans (billing answers unpaid, so nothing is bought).
package com.payment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PMTPremiumListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No premium plans are available.");
        setContentView(text);
    }
}
