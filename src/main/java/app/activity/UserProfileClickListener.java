package app.activity;

import android.view.View;

import foundation.course.activity.MainActivity;
import foundation.course.activity.UserProfileActivity;

/** Top-bar profile button; opens the user profile from the main screen. */
public final class UserProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UserProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity is passed as both context and caller; the clicked view is not used.
        UserProfileActivity.open(activity);
    }
}
