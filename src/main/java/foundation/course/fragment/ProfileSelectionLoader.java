/*
 * Builds the rows of the profile selection list from saved selections. Entries are grouped by
 * class title in a LinkedHashMap, which keeps the order in which each title first appears. Entries
 * with a null or empty title are dropped. Each group becomes a model titled with
 * StudyUtil.getClassTitle plus " Selected" and holds the group's entries. A divider row with item
 * type 1 is added only after the first group. Example: titles A, B, A give the rows [A with 2
 * entries, divider, B with 1 entry].
 */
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

public final class ProfileSelectionLoader implements Callable {
    public final DashboardFragment owner;
    public ProfileSelectionLoader(DashboardFragment owner) {
        this.owner = owner;
    }
    @Override
    public final Object call() throws Exception {
        // getClass() on a null owner throws NullPointerException before any work is done.
        owner.getClass();
        ArrayList rows = new ArrayList();
        List<SelectionEntity> savedJsonArray = UserSelectionUtil.getSavedJsonArray();
        LinkedHashMap<String, List<SelectionEntity>> groups = new LinkedHashMap();
        //this list should add class name wise
        for (SelectionEntity entity : savedJsonArray) {
            if (!TextUtils.isEmpty(entity.getClassTitle())) {
                // containsKey then get, so an entry joins the group that its title created first.
                if (groups.containsKey(entity.getClassTitle())) {
                    List<SelectionEntity> group = groups.get(entity.getClassTitle());
                    if (group != null) {
                        group.add(entity);
                    }
                } else {
                    ArrayList group = new ArrayList();
                    group.add(entity);
                    groups.put(entity.getClassTitle(), group);
                }
            }
        }
        boolean dividerAdded = false;

        for (Map.Entry<String, List<SelectionEntity>> entry : groups.entrySet()) {
            String key = entry.getKey();
            List<SelectionEntity> selectionEntities = entry.getValue();
            ProfileSelectionModel model = new ProfileSelectionModel();
            model.setClassTitle(StudyUtil.getClassTitle(key) + " Selected");
            model.setChildList(selectionEntities);
            rows.add(model);
            // The flag makes the divider appear once, right after the first group; with no groups,
            // the result is an empty list.
            if (!dividerAdded) {
                ProfileSelectionModel divider = new ProfileSelectionModel();
                divider.setItemType(1);
                rows.add(divider);
                dividerAdded = true;
            }
        }
        return rows;
    }
}
