/*
 * Helpers called from Java through JvmStatic: they read saved selections and app type checks from
 * the study and books modules and start screens. A category travels as a BaseCategoryProperty
 * under the "cat_property" key, either in a CategoryListFragment's arguments or in an intent to
 * FragmentMappingActivity. Notifications become either such a category intent or a view intent for
 * their link.
 */
package foundation.course.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dordalor.util.BooksUtil
import com.helper.model.BaseCategoryProperty
import com.helper.util.BaseUtil
import com.notification.ConfigNotificationUtil
import com.study.model.SelectionEntity
import com.study.util.StudyUtil
import com.study.util.UserSelectionUtil

import foundation.course.AppApplication
import foundation.course.activity.ExamSelectionActivity
import foundation.course.activity.FragmentMappingActivity
import foundation.course.fragment.CategoryListFragment

object SupportUtil {

    /**
     * The topics the user picked in the study module's exam picker.
     */
    @JvmStatic
    val topicList: List<SelectionEntity>?
        get() = UserSelectionUtil.getSavedJsonArray()

    @JvmStatic
    fun isAppSelfStudyOrNcert(context: Context): Boolean = BooksUtil.isAppSelfStudyOrNcert(context)

    @JvmStatic
    fun isAppNcert(context: Context): Boolean = BooksUtil.isAppNCERT(context)

    /**
     * A state-board app has its state once an exam of it was picked.
     */
    @JvmStatic
    fun isStateSet(context: Context): Boolean =
        StudyUtil.isAppStateBoard(context) && SharedPrefUtil.prefs().getInt("selected_exam_id", 0) > 0

    @JvmStatic
    fun gotoExamTopicActivity(activity: Activity, isNcert: Boolean) {
        activity.startActivity(
            Intent(activity, ExamSelectionActivity::class.java)
                .putExtra("is_open_main_activity", false)
                .putExtra("is_ncert", isNcert)
        )
    }

    /**
     * The screen that shows a category: its list of sub-categories.
     */
    @JvmStatic
    fun createFragment(property: BaseCategoryProperty): Fragment {
        val bundle = Bundle()
        // Same "cat_property" key that openCategory and openNotification put in their intents, so
        // one property reaches the list by either route.
        bundle.putSerializable("cat_property", property)
        val fragment = CategoryListFragment()
        fragment.arguments = bundle
        return fragment
    }

    @JvmStatic
    fun openCategory(activity: FragmentActivity, property: BaseCategoryProperty) {
        activity.startActivity(Intent(activity, FragmentMappingActivity::class.java).putExtra("cat_property", property))
    }

    /**
     * A notification opens the category it names, or else its link. One without either only gets
     * marked read.
     */
    @JvmStatic
    fun openNotification(data: ConfigNotificationUtil.NotificationData?) {
        // A null notification does nothing.
        data ?: return
        val context = AppApplication.instance
        // A positive catId wins over the url: a notification with catId 12 and a link opens
        // category 12; an id of 0 or less falls through to the link.
        val intent = if (data.catId > 0) {
            val property = BaseCategoryProperty()
            property.id = data.catId
            property.title = data.title
            property.itemType = data.itemType
            property.hostAlias = data.hostAlias
            // Only id, title, itemType and hostAlias are copied; every other property field keeps
            // its default.
            Intent(context, FragmentMappingActivity::class.java).putExtra("cat_property", property)
        } else if (!BaseUtil.isEmptyOrNull(data.url)) {
            Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
        } else {
            // Neither a positive id nor a non-empty url: no screen is started.
            return
        }
        // NEW_TASK is needed because the application context, not an activity, starts the screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * A notification the app was launched with.
     */
    @JvmStatic
    fun handleNotification(data: ConfigNotificationUtil.NotificationData?) {
        // Passes straight to openNotification, so null or empty data behaves the same way.
        openNotification(data)
    }
}
