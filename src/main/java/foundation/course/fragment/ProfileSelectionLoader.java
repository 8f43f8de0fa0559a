package foundation.course.fragment;

import android.text.TextUtils;

import com.study.model.SelectionEntity;
import com.study.util.StudyUtil;
import com.study.util.UserSelectionUtil;

import foundation.course.model.ProfileSelectionModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Groups saved selections by class title into one row per class and inserts a single divider row
 * after the first group
 */
public final class ProfileSelectionLoader implements Callable {
    public final DashboardFragment owner;
    public ProfileSelectionLoader(DashboardFragment owner) {
        this.owner = owner;
    }
    @Override
    public final Object call() throws Exception {
        owner.getClass();
        ArrayList list = new ArrayList();
        List<SelectionEntity> savedJsonArray = UserSelectionUtil.getSavedJsonArray();
        // LinkedHashMap keeps the groups in the order their class titles first appear in the saved
        // list
        LinkedHashMap<String, List<SelectionEntity>> linkedHashMap = new LinkedHashMap();
        //this list should add class name wise
        for (SelectionEntity entity : savedJsonArray) {
            // Selections with a null or empty class title are left out of every group
            if (!TextUtils.isEmpty(entity.getClassTitle())) {
                if (linkedHashMap.containsKey(entity.getClassTitle())) {
                    List<SelectionEntity> list2 = linkedHashMap.get(entity.getClassTitle());
                    if (list2 != null) {
                        list2.add(entity);
                    }
                } else {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(entity);
                    linkedHashMap.put(entity.getClassTitle(), arrayList);
                }
            }
        }
        boolean added = false;

        for (Map.Entry<String, List<SelectionEntity>> entry : linkedHashMap.entrySet()) {
            String key = entry.getKey();
            List<SelectionEntity> selectionEntities = entry.getValue();
            ProfileSelectionModel model = new ProfileSelectionModel();
            model.setClassTitle(StudyUtil.getClassTitle(key) + " Selected");
            model.setChildList(selectionEntities);
            list.add(model);
            // Only the first group gets a divider. Groups A, B, C give [A, divider, B, C], and no
            // saved selections give an empty list with no divider
            if (!added) {
                ProfileSelectionModel divider = new ProfileSelectionModel();
                divider.setItemType(1);
                list.add(divider);
                added = true;
            }
        }
        return list;
    }
}
