// Stand-in for OneSignal's notification manager: whether notifications may be shown, and the prompt for it.
package com.onesignal.notifications

interface INotificationsManager {
    val permission: Boolean

    suspend fun requestPermission(fallbackToSettings: Boolean): Boolean
}
