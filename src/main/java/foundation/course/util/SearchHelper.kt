package foundation.course.util

import android.app.Activity
import android.view.View

import androidx.appcompat.widget.SearchView

import foundation.course.R

/**
 * The search box of the main toolbar. It is shown only on tabs that can be searched.
 */
class SearchHelper(activity: Activity) {
    @JvmField
    val searchView: SearchView? = activity.findViewById(R.id.search_view)

    fun setSearchEnabled(enabled: Boolean) {
        searchView?.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}
