/*
 * A query listener bound to MainActivity. Each text change updates the study list's filter at
 * once, so submitting only removes focus from the search view.
 */
package app.activity;

import androidx.appcompat.widget.SearchView;

import com.study.fragment.StudyListFragment;

import foundation.course.activity.MainActivity;

/**
 * Forwards the live query to the active StudyListFragment; on submit the search view loses
 * focus.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The instanceof test also skips null, for example before the study fragment exists.
        if (activity.getStudyListFragment() instanceof StudyListFragment) {
            ((StudyListFragment) activity.getStudyListFragment()).setSearchQuery(newText);
        }
        // Returning false keeps the SearchView's own default handling in both callbacks.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchHelper.searchView.clearFocus();
        return false;
    }
}
