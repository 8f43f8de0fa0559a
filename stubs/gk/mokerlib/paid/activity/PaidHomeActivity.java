// Stand-in for the maker's paid MCQ SDK: its home page, listing the exams on offer; nothing is bought.
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.util.ParentAppCompatActivity;

import gk.mokerlib.paid.bean.AdvanceMCQProperty;

public class PaidHomeActivity extends ParentAppCompatActivity {
    public static final String EXTRA_PROPERTY = "mcq_property";
    public static final String EXTRA_PARENT_ID = "parent_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvanceMCQProperty property = (AdvanceMCQProperty) getIntent().getSerializableExtra(EXTRA_PROPERTY);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("Mock tests\n\nExams: " + (property == null || property.getExamIds().isEmpty() ? "all" : property.getExamIds())
                + "\n\nSubscribe to unlock the paid mock tests.");
        setContentView(text);
    }
}
