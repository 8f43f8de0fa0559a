/*
 * A TaskRunner callback that replaces the dashboard list's rows with the background result and
 * tells the adapter to redraw. It does nothing once the fragment's view is gone.
 */
package foundation.course.fragment;

import com.helper.task.TaskRunner;

import java.util.List;

/**
 * Shows the rows built by ProfileSelectionLoader in the dashboard's list.
 */
public final class ProfileSelectionCallback implements TaskRunner.Callback<Object> {
    public final DashboardFragment fragment;

    public ProfileSelectionCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.getItems().clear();
        // A null result leaves the list empty. A non-null result must be a List of row items,
        // because the cast is unchecked.
        if (result != null) {
            fragment.getItems().addAll((List) result);
        }
        fragment.getAdapter().notifyDataSetChanged();
    }
}
