/*
 * A click listener that starts NotificationActivity from MainActivity with an explicit intent. The
 * clicked view is ignored, so it can be attached to any view.
 */
package app.activity;

import android.content.Intent;
import android.view.View;

import foundation.course.activity.MainActivity;
import foundation.course.activity.NotificationActivity;

/** Launches NotificationActivity from the top-bar notification button. */
public final class NotificationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NotificationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NotificationActivity.class);
        activity.startActivity(intent);
    }
}
