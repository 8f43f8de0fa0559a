/*
 * Handles clicks on MainActivity's night-mode row, branching on the app flavour. Self-study and
 * NCERT apps set the switch to the opposite of the stored mode; when that changes the switch
 * state, its change listener runs. The stateboard.books package opens exam selection, and any
 * other package ignores the click.
 */
package app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.helper.util.DayNightPreference;

import foundation.course.activity.ExamSelectionActivity;
import foundation.course.activity.MainActivity;
import foundation.course.util.SupportUtil;

/**
 * Click on the night-mode row. Self-study and NCERT apps flip the switch; the
 * "stateboard.books" app opens ExamSelectionActivity instead.
 */
public final class NightModeToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Switch nightModeSwitch;

    public NightModeToggleClickListener(MainActivity activity, Switch nightModeSwitch) {
        this.activity = activity;
        this.nightModeSwitch = nightModeSwitch;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = activity;
        if (SupportUtil.isAppSelfStudyOrNcert(mainActivity)) {
            boolean isNightModeEnabled = DayNightPreference.isNightModeEnabled(mainActivity);
            // The stored preference is inverted, not the switch's shown state. Example: stored
            // night mode true gives setChecked(false).
            boolean isNightMode = !isNightModeEnabled;
            nightModeSwitch.setChecked(isNightMode);
            return;
        }
        // The package name is compared without regard to case, so any capitalisation of
        // stateboard.books matches.
        if (mainActivity != null
                && mainActivity.getPackageName().equalsIgnoreCase("stateboard.books")) {
            Intent intent = new Intent(mainActivity, ExamSelectionActivity.class);
            mainActivity.startActivity(intent);
        }
    }
}
