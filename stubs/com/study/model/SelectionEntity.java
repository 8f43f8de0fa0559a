// Stand-in for the maker's study module: one saved selection (a category under a class).
package com.study.model;

public class SelectionEntity {
    private final String classTitle;
    private final String categoryName;

    public SelectionEntity(String classTitle, String categoryName) {
        this.classTitle = classTitle;
        this.categoryName = categoryName;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
