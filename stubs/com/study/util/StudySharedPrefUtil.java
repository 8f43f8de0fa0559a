// Stand-in for the maker's study module: the chosen exam and the user's saved selections, in SharedPreferences.
package com.study.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.study.StudySdk;
import com.study.database.ExamModel;
import com.study.model.SelectionEntity;

import java.util.ArrayList;
import java.util.List;

public class StudySharedPrefUtil {
    private static final String KEY_EXAM = "exam_detail";
    private static final String KEY_USER_PREFERENCE = "user_preference";

    private static SharedPreferences prefs() {
        return StudySdk.getContext().getSharedPreferences("study_sdk", 0);
    }

    public static void setExamDetail(ExamModel exam) {
        List<SelectionEntity> selections = getSelections();
        SelectionEntity selection = new SelectionEntity(exam.getTitle(), exam.getParentName());
        for (SelectionEntity saved : selections) {
            if (TextUtils.equals(saved.getClassTitle(), selection.getClassTitle())
                    && TextUtils.equals(saved.getCategoryName(), selection.getCategoryName())) {
                selection = null;
                break;
            }
        }
        if (selection != null) {
            selections.add(selection);
        }
        prefs().edit().putString(KEY_EXAM, new Gson().toJson(exam))
                .putString(KEY_USER_PREFERENCE, new Gson().toJson(selections)).commit();
    }

    public static ExamModel getExamDetail() {
        return new Gson().fromJson(prefs().getString(KEY_EXAM, null), ExamModel.class);
    }

    public static String getUserPreference() {
        return prefs().getString(KEY_USER_PREFERENCE, "");
    }

    static List<SelectionEntity> getSelections() {
        List<SelectionEntity> list = new Gson().fromJson(getUserPreference(), new TypeToken<List<SelectionEntity>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
