package foundation.course.util

import android.app.Activity

import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {

    /**
     * Must run before super.onCreate so the views inflated afterwards use the chosen mode. The
     * mode is set app-wide, so a later change of it (DayNightPreference.setNightMode) also turns
     * the open screens.
     */
    @JvmStatic
    fun applyTheme(activity: Activity, isDayMode: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (isDayMode) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
        )
    }
}
