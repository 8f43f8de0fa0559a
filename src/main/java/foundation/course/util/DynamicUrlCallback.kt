package foundation.course.util

import android.app.Activity
import android.net.Uri

import com.config.config.ConfigManager
import com.editorial.util.DynamicUrlCreator
import com.google.gson.JsonSyntaxException
import com.helper.util.BaseUtil
import com.notification.ConfigNotificationUtil

/**
 * A deep link other than an update link carries, in its extras, what a notification would: it is
 * opened the same way.
 */
class DynamicUrlCallback(private val activity: Activity) : DynamicUrlCreator.DynamicUrlResult {
    override fun onDynamicUrlResult(url: Uri?, extraData: String?) {
        if (activity.isFinishing || BaseUtil.isEmptyOrNull(extraData)) return
        try {
            SupportUtil.handleNotification(
                ConfigManager.getGson().fromJson(extraData, ConfigNotificationUtil.NotificationData::class.java)
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }
}
