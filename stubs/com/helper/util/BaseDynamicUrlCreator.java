// Stand-in for the maker's helper module: tells whether an activity was opened by a web link.
package com.helper.util;

import android.app.Activity;
import android.net.Uri;

public class BaseDynamicUrlCreator {

    public static boolean isValidIntent(Activity activity) {
        Uri url = activity.getIntent() == null ? null : activity.getIntent().getData();
        return url != null && ("http".equals(url.getScheme()) || "https".equals(url.getScheme()));
    }
}
