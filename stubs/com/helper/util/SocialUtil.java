// Stand-in for the maker's helper module: shares the app through the system share sheet.
package com.helper.util;

import android.app.Activity;
import android.content.Intent;

public class SocialUtil {

    public static void share(Activity activity, String message) {
        String text = BaseUtil.isEmptyOrNull(message) ? "" : message + "\n";
        text += "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
