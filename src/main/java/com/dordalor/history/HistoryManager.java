/*
 * Starts HistoryActivity from the given activity with an explicit intent and no extras.
 */
package com.dordalor.history;

import android.app.Activity;
import android.content.Intent;

public class HistoryManager {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }
}
