/*
 * Hosts the exam-picking screen: it applies the day or night theme, reads whether a finished
 * choice should open MainActivity, then posts ExamSelectionLauncher to attach the picker fragment
 * once onCreate has returned.
 */
package foundation.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.helper.util.DayNightPreference;
import com.util.ParentAppCompatActivity;

import foundation.course.R;
import foundation.course.util.ThemeHelper;

public class ExamSelectionActivity extends ParentAppCompatActivity {
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;
    public boolean openMainActivity;

    @Override
    public void OnBackPressedCustom() {
        super.OnBackPressedCustom();

        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this, DayNightPreference.isDayMode());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_selection);
        openMainActivity = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Defaults to false when the extra is absent; ExamSelectionLauncher reads this field
            // when an exam is tapped.
            openMainActivity = extras.getBoolean("is_open_main_activity", openMainActivity);
        }

        // Posting defers the fragment transaction until after onCreate.
        new Handler().post(new ExamSelectionLauncher(ExamSelectionActivity.this));
    }
}
