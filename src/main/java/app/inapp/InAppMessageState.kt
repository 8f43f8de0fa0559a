/*
 * Plain mutable holder for in-app message display state, with no behavior and no synchronization.
 */
package app.inapp

import com.onesignal.inAppMessages.internal.prompt.impl.InAppMessagePrompt

class InAppMessageState {
    var inAppMessageIdShowing: String? = null
    var lastTimeInAppDismissed: Long? = null
    var paused: Boolean = false
    var currentPrompt: InAppMessagePrompt? = null
}
