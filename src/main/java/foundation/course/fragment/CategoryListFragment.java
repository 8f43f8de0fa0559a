/*
 * Shows the children of one category in a grid. onCreateView reads a BaseCategoryProperty from the
 * "cat_property" argument, chooses a column count from its item type, may take the sub-category
 * endpoint from its property JSON, and wires the views. setUpList attaches a CategoryAdapter to
 * the shared items list. Each onResume starts a CategoryLoadTask that reports to
 * CategoryLoadCallback. loadSubCategories instead fetches children over the network through
 * SubCategoryNetworkCallback, which starts the same task with the parsed list.
 */
package foundation.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordalor.model.PropertyModel;
import com.dordalor.util.BooksUtil;
import com.config.statistics.BaseStatsFragment;
import com.helper.model.BaseCategoryProperty;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;

import foundation.course.AppApplication;
import foundation.course.R;
import foundation.course.database.StudyCategoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loader.CategoryLoadRequest;
import loader.CategoryLoadTask;
import app.study.ui.CategoryAdapter;

public class CategoryListFragment extends BaseStatsFragment {
    /**
     * The adapter is given this list itself, so rows change by changing this list in place and
     * then calling setUpList. Replacing the list would cut the adapter off from it.
     */
    public final ArrayList items = new ArrayList<StudyCategoryModel>();
    /**
     * Set to true when loadSubCategories starts a network request.
     */
    public boolean loading;
    /**
     * Starts at 2 and is replaced in onCreateView before the grid layout manager is built.
     */
    public int spanCount;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public FragmentActivity activity;
    public TextView messageView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public BaseCategoryProperty category;
    public View emptyView;
    /**
     * Holds the last list parsed from the network; SubCategoryNetworkCallback sets it even when
     * that list is null or empty.
     */
    public List<StudyCategoryModel> categories;
    /**
     * Endpoint for categories that are not mapping categories; a non-empty apiFunctionSubCat in
     * the property JSON replaces it.
     */
    public String apiFunction = "get-sub-cat-by-parentid";

    public CategoryListFragment() {
        loading = false;
        spanCount = 2;
    }

    /**
     * Shows the no-data view only when items is null or empty, so a failed load leaves rows that
     * are already shown in place.
     */
    public static void showNoDataIfEmpty(CategoryListFragment categoryFragment) {
        ArrayList items = categoryFragment.items;
        if (items == null || items.size() < 1) {
            BooksUtil.showNoData(categoryFragment.emptyView);
        }
    }

    /**
     * Needs category and the views from onCreateView, because it reads the category id and host
     * alias, and its callback uses swipeRefresh and emptyView.
     */
    public static void loadSubCategories(CategoryListFragment categoryFragment) {
        categoryFragment.loading = true;
        HashMap<String, String> params = new HashMap<>(1);
        String hostAlias = categoryFragment.category.getHostAlias();
        String tag;
        String api;
        String imagePath;
        // Example: a category whose isMappingCategory is 1 uses get-study-mapping-categories, the
        // JSON key mapping_sub_categories and the image key whiteboard_image_path. Any other value
        // uses apiFunction, "data" and "image_path".
        if (categoryFragment.category.getIsMappingCategory() == 1) {
            api = "get-study-mapping-categories";
            tag = "mapping_sub_categories";
            imagePath = "whiteboard_image_path";
        } else {
            api = categoryFragment.apiFunction;
            tag = "data";
            imagePath = "image_path";
        }
        // The same category id is sent under three keys, with level fixed to 1. Concatenating with
        // "" turns id 42 into "42".
        params.put("category_id", "" + categoryFragment.category.getId());
        params.put("parent_id", "" + categoryFragment.category.getId());
        params.put("id", "" + categoryFragment.category.getId());
        params.put("level", "1");
        SubCategoryNetworkCallback callback = new SubCategoryNetworkCallback(categoryFragment
                , imagePath, tag);
        // The response is handled in SubCategoryNetworkCallback.onComplete
        AppApplication.instance.getConfigManager().getData(0, hostAlias, api,
                params, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        activity = getActivity();

        final Bundle bundle = getArguments();
        // With no arguments, or a "cat_property" that is not a BaseCategoryProperty, the fragment
        // shows a toast, finishes the activity and returns a view with nothing wired. category
        // then stays null, which onResume checks.
        if (bundle == null || !(bundle.getSerializable("cat_property") instanceof BaseCategoryProperty)) {
            BaseUtil.showToastCentre(activity, "Invalid Category");
            activity.finish();
            return view;
        }
        category = (BaseCategoryProperty) bundle.getSerializable("cat_property");
        if (category == null) {
            BaseUtil.showToastCentre(activity, "Invalid Category");
            activity.finish();
            return view;
        }
        int itemType = category.getItemType();
        // Item types 15 and 1017 give 2 columns, 13 gives 3, and every other type gives 1.
        switch (itemType) {
            case 15:
            case 1017:
                spanCount = 2;
                break;
            case 13:
                spanCount = 3;
                break;
            default:
                spanCount = 1;
        }

        addStatistics(getStatisticsLevel(category.getId(), category.getTitle()));
        // The property JSON is parsed here only to find an endpoint override. A null model or an
        // empty value keeps the default.
        PropertyModel propertyModel = BooksUtil.getProperty(category.getPropertyJson());

        if (propertyModel != null && !TextUtils.isEmpty(propertyModel.getApiFunctionSubCat())) {
            apiFunction = propertyModel.getApiFunctionSubCat();
        }

        if (view != null) {
            progressBar = view.findViewById(R.id.progress_bar);
            messageView = view.findViewById(R.id.message);
            recyclerView = view.findViewById(R.id.recycler_view);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            swipeRefresh = view.findViewById(R.id.swipe_refresh);
            // Pull-to-refresh is switched off; the network callback still calls
            // setRefreshing(false) on this view.
            swipeRefresh.setEnabled(false);
            emptyView = view.findViewById(R.id.view_for_no_data);
            // Called last, because the adapter is attached to recyclerView, which is only found
            // just above.
            setUpList();
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The category is missing when the arguments were invalid and the activity is finishing
        if (category != null) {
            // Runs on every resume. The request carries only the category id; the image path and
            // the list stay null, unlike the request the network callback builds.
            CategoryLoadRequest request = new CategoryLoadRequest(null,
                    category.getId(),
                    null);
            CategoryLoadCallback callback = new CategoryLoadCallback(
                    CategoryListFragment.this);
            TaskRunner.getInstance().executeAsync(
                    new CategoryLoadTask(request), callback);
        }
    }

    /**
     * The first call builds the adapter and attaches it; later calls only tell the existing
     * adapter that items changed. It needs category and recyclerView to be set, so it only works
     * after onCreateView has wired them.
     */
    public final void setUpList() {
        if (null == adapter) {
            if (category.getPropertyJson() != null) {
                PropertyModel propertyModel = BooksUtil.getProperty(category.getPropertyJson());
                boolean isPyp = propertyModel != null && propertyModel.isPYP();
            }
            int type = category.getItemType();
            String imagePath = category.getImage();
            // Rows use the item_pyp layout, except that categories of item type 1015 use
            // item_video.
            int layoutResId = R.layout.item_pyp;
            if (category.getItemType() == 1015) {
                layoutResId = R.layout.item_video;
            }
            adapter = new CategoryAdapter(items,
                    type,
                    imagePath,
                    this,
                    layoutResId);
            recyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }
}
