package foundation.course.fragment;

import android.view.View;

import com.helper.task.TaskRunner;

import foundation.course.database.StudyCategoryModel;

import java.util.List;

/**
 * Shows the sub-categories stored for the fragment's category. The first time they are shown, a
 * network load is started to bring them up to date; its answer comes back here through the
 * database.
 */
public final class CategoryLoadCallback implements TaskRunner.Callback<List<StudyCategoryModel>> {
    public final CategoryListFragment fragment;

    public CategoryLoadCallback(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(List<StudyCategoryModel> result) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.items.clear();
        if (result != null) {
            fragment.items.addAll(result);
        }
        // A click reads categories, so it holds the rows in the order shown
        fragment.categories = result;
        fragment.setUpList();
        if (!fragment.items.isEmpty()) {
            fragment.emptyView.setVisibility(View.GONE);
        }
        if (!fragment.loading) {
            CategoryListFragment.loadSubCategories(fragment);
        } else {
            CategoryListFragment.showNoDataIfEmpty(fragment);
        }
    }
}
