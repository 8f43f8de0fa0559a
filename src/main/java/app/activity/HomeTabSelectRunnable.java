/*
 * When run, it switches MainActivity's bottom bar to the study tab. Setting the selected id goes
 * through the bar's item-selected listener, as a tap would.
 */
package app.activity;

import foundation.course.R;
import foundation.course.activity.MainActivity;

/** Selects the study tab on the bottom navigation, if it exists. */
public final class HomeTabSelectRunnable implements Runnable {
    public final MainActivity activity;

    public HomeTabSelectRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.google.android.material.navigation.NavigationBarView bottomNavigationView = activity.bottomNavigation;
        // Until the activity has assigned its bar, run does nothing.
        if (bottomNavigationView != null) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_study);
        }
    }
}
