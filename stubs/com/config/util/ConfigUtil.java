// Stand-in for the maker's config module: sharing the app.
package com.config.util;

import android.app.Activity;
import android.content.Intent;

public class ConfigUtil {

    public static void share(Activity activity, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, (message + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName()).trim());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
