// Stand-in for the OneSignal SDK entry point: no push service here, so the permission stays not granted.
package com.onesignal

import com.onesignal.notifications.INotificationsManager

object OneSignal {
    @JvmStatic
    val Notifications: INotificationsManager = object : INotificationsManager {
        override val permission: Boolean = false

        override suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = permission
    }
}
