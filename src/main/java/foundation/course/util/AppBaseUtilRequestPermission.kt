/*
 * Asks OneSignal for notification permission, suspending until the request returns.
 */
package foundation.course.util

import com.onesignal.OneSignal

suspend fun requestNotificationPermission() {
    OneSignal.Notifications.requestPermission(false)
}
