package foundation.course.util

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {

    /**
     * Must run before super.onCreate so the views inflated afterwards use the chosen mode.
     */
    @JvmStatic
    fun applyTheme(activity: Activity, isDayMode: Boolean) {
        if (activity is AppCompatActivity) {
            activity.delegate.localNightMode =
                if (isDayMode) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
        }
    }
}
