package foundation.course.util

/**
 * Screens that show the unread notification count register themselves in
 * AppApplication.refreshListeners and reload it when a notification is read or deleted.
 */
interface RefreshListener {
    fun refreshUnreadCount()
}
