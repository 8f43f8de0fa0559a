// Stand-in for the maker's study module: which kind of study app this is, and class titles.
package com.study.util;

import android.content.Context;
import android.text.TextUtils;

import com.study.StudySdk;

public class StudyUtil {
    public static final String APP_STATE_BOARD = "stateboard";
    public static final String APP_CUET = "cuet";

    public static boolean isAppStateBoard(Context context) {
        return APP_STATE_BOARD.equals(StudySdk.getAppType());
    }

    public static boolean isAppCUET(Context context) {
        return APP_CUET.equals(StudySdk.getAppType());
    }

    public static String getClassTitle(String classTitle) {
        if (!TextUtils.isEmpty(classTitle) && TextUtils.isDigitsOnly(classTitle)) {
            return "Class " + classTitle;
        }
        return classTitle;
    }
}
