package loader;

import foundation.course.database.StudyCategoryModel;

import java.util.List;

/**
 * The sub-categories of one parent. categories is null when they are only read from the database;
 * imagePath is the base path of their images in a network answer.
 */
public final class CategoryLoadRequest {
    public final String imagePath;
    public final int categoryId;
    public final List<StudyCategoryModel> categories;

    public CategoryLoadRequest(String imagePath, int categoryId, List<StudyCategoryModel> categories) {
        this.imagePath = imagePath;
        this.categoryId = categoryId;
        this.categories = categories;
    }
}
