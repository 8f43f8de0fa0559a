// Stand-in for the maker's paid MCQ module: opens its performance page for a user.
package com.mcq.util;

import android.app.Activity;
import android.content.Intent;

import com.mcq.activity.MCQPerformanceActivity;

public class MCQClassUtil {

    public static void openPerformanceActivity(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, MCQPerformanceActivity.class).putExtra("user_id", userId));
    }
}
