// Stand-in for the maker's paid MCQ module: its performance page, empty since no paid test was taken.
package com.mcq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.util.ParentAppCompatActivity;

import foundation.course.R;

public class MCQPerformanceActivity extends ParentAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        setTitle("Performance");
        ((TextView) findViewById(R.id.empty_view)).setText("No tests attempted yet");
    }
}
