/*
 * Declares two suspend calls that report a notification as received or as opened. Each call takes
 * the app, notification, subscription and device type, and may throw BackendException, which
 * callers must handle.
 */
package notification.backend

import com.onesignal.common.exceptions.BackendException
import com.onesignal.core.internal.device.IDeviceService

interface NotificationBackend {
    @Throws(BackendException::class)
    suspend fun updateNotificationAsReceived(
        appId: String,
        notificationId: String,
        subscriptionId: String,
        deviceType: IDeviceService.DeviceType,
    )

    @Throws(BackendException::class)
    suspend fun updateNotificationAsOpened(
        appId: String,
        notificationId: String,
        subscriptionId: String,
        deviceType: IDeviceService.DeviceType,
    )
}
