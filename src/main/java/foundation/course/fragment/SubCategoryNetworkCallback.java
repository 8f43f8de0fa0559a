/*
 * Handles the network reply that loadSubCategories requests. It first stops the refresh indicator.
 * When the call succeeds with non-empty data, it sets the shared image-path key, parses the data
 * under dataKey into the list type from SubCategoryListType, stores the result in the fragment's
 * categories, and starts a CategoryLoadTask with the image path, category id and list. Failed
 * calls, empty data, parse errors and empty lists all end in showNoDataIfEmpty, and a retry shows
 * a retry view only when the fragment has no items.
 */
package foundation.course.fragment;

import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;
import com.helper.task.TaskRunner;

import foundation.course.database.StudyCategoryModel;

import java.util.ArrayList;
import java.util.List;

import loader.CategoryLoadRequest;
import loader.CategoryLoadTask;

public final class SubCategoryNetworkCallback implements ConfigManager.OnNetworkCall {
    public final CategoryListFragment fragment;
    public final String imagePath;

    /**
     * JSON key that holds the list: "mapping_sub_categories" or "data", chosen by
     * loadSubCategories.
     */
    public final String dataKey;

    public SubCategoryNetworkCallback(CategoryListFragment fragment, String imagePath, String dataKey) {
        this.fragment = fragment;
        this.imagePath = imagePath;
        this.dataKey = dataKey;
    }

    @Override
    public final void onComplete(boolean success, String data) {
        CategoryListFragment categoryFragment = fragment;
        categoryFragment.swipeRefresh.setRefreshing(false);
        if (success && !com.helper.util.BaseUtil.isEmptyOrNull(data)) {
            // A static field shared by every parse, set just before parsing so the parser uses
            // this request's image key.
            com.helper.network.BaseNetworkManager.keyImagePath = imagePath;
            SubCategoryListType typeToken = new SubCategoryListType(this);
            java.lang.reflect.Type type = typeToken.getType();
            com.helper.network.BaseNetworkManager.ParserConfigData parser = new com.helper.network.BaseNetworkManager.ParserConfigData() {
                @Override
                public final void onFailure(java.lang.Exception exception) {
                    CategoryListFragment.showNoDataIfEmpty(SubCategoryNetworkCallback.this.fragment);
                }

                @Override
                public final void onSuccess(java.lang.Object object, String keyImagePath, String rawData) {
                    List cats = (List) object;
                    CategoryListFragment categoryFragment = SubCategoryNetworkCallback.this.fragment;
                    // Assigned before the size check, so a null or empty result still replaces the
                    // categories held earlier.
                    categoryFragment.categories = cats;

                    // Example: 5 parsed children start a load task for them; 0 children fall
                    // through to the no-data check.
                    if (cats != null && cats.size() > 0) {
                        List<StudyCategoryModel> categories = categoryFragment.categories;
                        int categoryId = categoryFragment.category.getId();
                        CategoryLoadRequest request = new CategoryLoadRequest(keyImagePath, categoryId, categories);
                        CategoryLoadCallback callback = new CategoryLoadCallback(categoryFragment);
                        TaskRunner.getInstance().executeAsync(
                                new CategoryLoadTask(request), callback);
                        return;
                    }
                    CategoryListFragment.showNoDataIfEmpty(categoryFragment);
                }
            };
            // Parsing reports through the parser above, so this method returns right after
            // starting it.
            com.helper.network.BaseNetworkManager.parseConfigData(data, dataKey, type, parser);
            return;
        }

        CategoryListFragment.showNoDataIfEmpty(categoryFragment);
    }

    @Override
    public final void onRetry(NetworkListener.Retry retry, java.lang.Throwable t) {
        CategoryListFragment categoryFragment = fragment;
        ArrayList items = categoryFragment.items;
        // The retry view is shown only when items is null or empty, so rows already shown stay
        // visible.
        if (items == null || items.size() <= 0) {
            com.helper.util.BaseUtil.showNoDataRetry(categoryFragment.emptyView, retry);
        }
    }
}
