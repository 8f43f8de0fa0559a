// Stand-in for the maker's study module: reads the user's saved selections.
package com.study.util;

import com.study.model.SelectionEntity;

import java.util.List;

public class UserSelectionUtil {

    public static List<SelectionEntity> getSavedJsonArray() {
        return StudySharedPrefUtil.getSelections();
    }
}
