/*
 * Suspending permission prompt returning a Boolean, with subscribers notified through
 * IEventNotifier.
 */
package app.permission

import com.onesignal.common.events.IEventNotifier

interface PermissionPrompt : IEventNotifier<Any> {
    suspend fun prompt(fallbackToSettings: Boolean): Boolean
    val canRequestPermission: Boolean
}
