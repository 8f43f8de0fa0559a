/*
 * Builds the exam-selection fragment from StudySdk, adds it to the host activity's frame, and
 * handles the tap on an exam. A tap stores the chosen exam in shared preferences. It then either
 * starts MainActivity or returns RESULT_OK to the caller, depending on the host's openMainActivity
 * flag, and in both cases finishes the host.
 */
package foundation.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.study.Listeners.Study;
import com.study.StudySdk;
import com.study.database.ExamModel;
import com.study.util.StudySharedPrefUtil;

import foundation.course.R;
import foundation.course.util.SharedPrefUtil;

public final class ExamSelectionLauncher implements Runnable {

    public final ExamSelectionActivity activity;

    public ExamSelectionLauncher(ExamSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Fragment examSelectionFragment = StudySdk.getExamSelectionFragment(
            activity,
            !activity.openMainActivity,
            new Study.OnExamSelectionClickListener() {
                @Override
                public void onItemClicked(Fragment fragment, int position, Object data) {
                    // A null item skips every preference write below but still navigates and
                    // finishes the host.
                    ExamModel selectedExam = (ExamModel) data;

                    if (selectedExam != null) {
                        StudySharedPrefUtil.setExamDetail(selectedExam);
                    }

                    if (selectedExam != null) {
                        int examId = selectedExam.getParentId();
                        // Each commit writes synchronously, so isDataLoaded, selected_exam_id and
                        // selected_exam_name are stored before the host finishes; a null parent
                        // name leaves any earlier stored name in place.
                        SharedPreferences.Editor editor = SharedPrefUtil.prefs().edit();
                        editor.putBoolean("isDataLoaded", true);
                        editor.commit();
                        editor = SharedPrefUtil.prefs().edit();
                        editor.putInt("selected_exam_id", examId);
                        editor.commit();

                        String examName = selectedExam.getParentName();
                        if (examName != null) {
                            editor = SharedPrefUtil.prefs().edit();
                            editor.putString("selected_exam_name", examName);
                            editor.commit();
                        }
                    }

                    if (activity.openMainActivity) {
                        // Reuses the host's launch intent so its extras and data travel on to
                        // MainActivity; a new empty intent is used when there is none.
                        Intent intent = activity.getIntent() == null
                            ? new Intent()
                            : activity.getIntent();
                        activity.startActivity(
                            intent.setClass(activity, MainActivity.class)
                        );
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                    }

                    activity.finish();
                }
            }
        );

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_frame, examSelectionFragment, null);
        // Allows the commit even after the host has saved its state, at the cost that this
        // transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
