package foundation.course.fragment;

import com.google.gson.reflect.TypeToken;

import foundation.course.database.StudyCategoryModel;

import java.util.List;

/**
 * Gson type of the sub-category list in a network answer
 */
final class CategoryListFragment$1$2 extends TypeToken<List<StudyCategoryModel>> {
    final CategoryListFragment$1 callback;

    CategoryListFragment$1$2(CategoryListFragment$1 callback) {
        super();
        this.callback = callback;
    }
}
