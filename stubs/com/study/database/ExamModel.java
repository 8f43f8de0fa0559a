// Stand-in for the maker's study module: one exam (a class) and its parent (the board).
package com.study.database;

public class ExamModel {
    private int id;
    private String title;
    private int parentId;
    private String parentName;

    public ExamModel(int id, String title, int parentId, String parentName) {
        this.id = id;
        this.title = title;
        this.parentId = parentId;
        this.parentName = parentName;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }
}
