/*
 * Holds MainActivity and calls ConfigUtil.share with it on each click, whatever view was clicked;
 * the second argument is fixed.
 */
package app.activity;

import android.view.View;

import com.config.util.ConfigUtil;

import foundation.course.activity.MainActivity;

/** Dispatches the share button to ConfigUtil.share. */
public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfigUtil.share(activity, "");
    }
}
