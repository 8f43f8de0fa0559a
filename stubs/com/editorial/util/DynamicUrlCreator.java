// Stand-in for the maker's editorial module: opens update links and hands other deep links to a callback.
package com.editorial.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class DynamicUrlCreator {

    public interface DynamicUrlResult {
        void onDynamicUrlResult(Uri url, String extraData);
    }

    private final Activity activity;

    public DynamicUrlCreator(Activity activity) {
        this.activity = activity;
    }

    public static void openActivity(Activity activity, Uri url, String extraData) {
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        intent.putExtra("extras", extraData);
        activity.startActivity(intent);
    }

    public void register(DynamicUrlResult callback) {
        Uri url = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (url != null) {
            callback.onDynamicUrlResult(url, url.getQueryParameter("extras"));
        }
    }
}
