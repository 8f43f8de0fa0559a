/*
 * A switch listener that records the user's explicit theme choice. It clears the application-wide
 * nightModeDefault flag, then saves the switch state through DayNightPreference.
 */
package app.activity;

import android.widget.CompoundButton;

import com.helper.util.DayNightPreference;

import foundation.course.AppApplication;
import foundation.course.activity.MainActivity;

/** Night-mode switch in the profile view; stores the chosen mode in the preference. */
public final class NightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NightModeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppApplication application = AppApplication.instance;
        // The flag is cleared on every change, including a switch back to the earlier state, so
        // after any toggle the mode no longer counts as the default.
        application.nightModeDefault = false;
        DayNightPreference.setNightMode(activity, isChecked);
    }
}
