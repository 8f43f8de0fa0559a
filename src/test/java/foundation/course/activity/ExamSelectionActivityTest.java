/*
 * Opens ExamSelectionActivity with the "is_open_main_activity" extra set to true or false, waits
 * for the backend's exam list and clicks its first row. Opened from the splash, the pick is saved
 * to preferences and StudySdk and MainActivity is started. Opened from inside the app, the
 * activity only returns RESULT_OK. In both cases it finishes.
 */
package foundation.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.study.StudySdk;
import com.study.fragment.StudyListView;

import foundation.course.R;
import foundation.course.util.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamSelectionActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The picker is the first child of fragment_frame; settle lets the backend answer so the
     * adapter has rows. Row 0 must be "UPSC - General Studies" before it is clicked.
     */
    private ExamSelectionActivity pickFirstExam(boolean fromSplash) {
        Intent intent = new Intent().putExtra("is_open_main_activity", fromSplash);
        ExamSelectionActivity activity = Robolectric.buildActivity(ExamSelectionActivity.class, intent).setup().get();
        Backend.settle();
        ViewGroup frame = activity.findViewById(R.id.fragment_frame);
        StudyListView picker = (StudyListView) frame.getChildAt(0);
        assertEquals("UPSC - General Studies", picker.adapter.getItem(0));
        picker.list.performItemClick(null, 0, 0);
        return activity;
    }

    @Test
    public void pickFromTheSplashSavesTheExamAndOpensMain() {
        ExamSelectionActivity activity = pickFirstExam(true);
        SharedPreferences prefs = SharedPrefUtil.prefs();
        // The row "UPSC - General Studies" is stored as exam id 1 and exam name "UPSC", with
        // "General Studies" as the class name in StudySdk.
        assertEquals(1, prefs.getInt("selected_exam_id", 0));
        assertEquals("UPSC", prefs.getString("selected_exam_name", null));
        assertTrue(prefs.getBoolean("isDataLoaded", false));
        assertEquals("General Studies", StudySdk.getExamClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickFromInsideTheAppReturnsOk() {
        ExamSelectionActivity activity = pickFirstExam(false);
        // Without the splash flag, no preferences are checked; only the result code and the
        // finishing state are.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
