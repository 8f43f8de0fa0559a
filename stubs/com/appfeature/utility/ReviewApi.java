// Stand-in for the maker's app-feature module: asks Play's in-app review flow for a rating.
package com.appfeature.utility;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewApi {
    private final Activity activity;

    public ReviewApi(Activity activity) {
        this.activity = activity;
    }

    public void requestReviewFlowAPI() {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful() && !activity.isFinishing()) {
                manager.launchReviewFlow(activity, task.getResult());
            }
        });
    }
}
