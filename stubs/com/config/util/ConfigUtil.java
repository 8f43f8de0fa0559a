// Stand-in for the maker's config module: sharing the app.
package com.config.util;

import android.app.Activity;

import com.helper.util.SocialUtil;

public class ConfigUtil {

    public static void share(Activity activity, String message) {
        SocialUtil.share(activity, message);
    }
}
