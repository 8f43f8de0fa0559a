package foundation.course.model;

import com.study.model.SelectionEntity;

import java.util.List;

/**
 * One row of the dashboard's saved selections: a class with its selected entries, or, with item
 * type 1, the divider after the first class.
 */
public class ProfileSelectionModel {
    private int itemType;
    private String classTitle;
    private List<SelectionEntity> childList;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public List<SelectionEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<SelectionEntity> childList) {
        this.childList = childList;
    }
}
