/*
 * Gives app-wide access, through the application instance, to one private preferences file named
 * after the package and to an integer resource.
 */
package foundation.course.util

import android.content.Context
import android.content.SharedPreferences

import foundation.course.AppApplication
import foundation.course.R

object SharedPrefUtil {

    @JvmStatic
    fun prefs(): SharedPreferences {
        val context = AppApplication.instance
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getArticleCategoryId(): Int {
        return AppApplication.instance.resources.getInteger(R.integer.article_category_id)
    }
}
