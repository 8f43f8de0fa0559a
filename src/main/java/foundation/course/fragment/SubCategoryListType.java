package foundation.course.fragment;

import com.google.gson.reflect.TypeToken;

import foundation.course.database.StudyCategoryModel;

import java.util.List;

/**
 * Gson type of the sub-category list in a network answer
 */
final class SubCategoryListType extends TypeToken<List<StudyCategoryModel>> {
    final SubCategoryNetworkCallback callback;

    SubCategoryListType(SubCategoryNetworkCallback callback) {
        super();
        this.callback = callback;
    }
}
