// Stand-in for the maker's study module: the kind of app, the chosen exam, and its pages fed by the backend through the config module.
package com.study;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.study.activity.StudyPageActivity;
import com.study.database.ExamModel;
import com.study.fragment.ExamSelectionFragment;
import com.study.util.StudySharedPrefUtil;

public class StudySdk {
    private static Context context;
    private static String appType;

    /** The kind of app (StudyUtil.APP_*) is told by the word its package name carries. */
    public StudySdk(Context context) {
        StudySdk.context = context.getApplicationContext();
        String packageName = context.getPackageName();
        appType = "";
        for (String type : new String[]{"selfstudy", "ncert", "stateboard", "cuet"}) {
            if (packageName.contains(type)) {
                appType = type;
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppType() {
        return appType;
    }

    public static String getExamBoardName() {
        ExamModel exam = StudySharedPrefUtil.getExamDetail();
        return exam == null ? null : exam.getParentName();
    }

    public static String getExamClassName() {
        ExamModel exam = StudySharedPrefUtil.getExamDetail();
        return exam == null ? null : exam.getTitle();
    }

    public static Fragment getExamSelectionFragment(Activity activity, boolean isOpenedFromApp,
                                                    Listeners.Study.OnExamSelectionClickListener listener) {
        ExamSelectionFragment fragment = new ExamSelectionFragment();
        fragment.listener = listener;
        return fragment;
    }

    public void openLeaderBoard(Activity activity) {
        StudyPageActivity.open(activity, StudyPageActivity.PAGE_LEADERBOARD);
    }

    public void openBookmarkActivity(Activity activity) {
        StudyPageActivity.open(activity, StudyPageActivity.PAGE_BOOKMARKS);
    }
}
