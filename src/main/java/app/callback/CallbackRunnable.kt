/*
 * Runs one UI callback chosen by kind, first casting target to that branch's type. Kind 0 is the
 * involved case: it recreates an activity, and on releases below P it can use reflection to
 * relaunch the activity with lifecycle callbacks registered around the restart. When that path is
 * unavailable or fails, it falls back to a plain recreate(). Any kind without its own branch,
 * including 3 and anything above 8, reaches the else branch and needs a PlayerViewOwner target.
 */
package app.callback

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.CheckBox
import com.firebase.ui.auth.ui.InvisibleFragmentBase
import com.helper.task.TaskRunner
import com.login.activity.BaseLoginActivity
import com.login.util.TermsLinkAction
import com.pelvivik.util.PDFTaskRunner
import dropdown.DropdownPopupController
import youtube.PlayerViewOwner

class CallbackRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val fragment = target as InvisibleFragmentBase
                // Clearing the last-shown time and hiding both the progress bar and its frame
                // resets the fragment's progress display.
                fragment.mLastShownTime = 0L
                fragment.mProgressBar.visibility = View.GONE
                fragment.mFrameLayout.visibility = View.GONE
            }
            7 -> PDFTaskRunner.deliverCallback(target as PDFTaskRunner.CallbackWithError)
            6 -> TermsLinkAction.updateCheckBox(target as CheckBox)
            5 -> { BaseLoginActivity.onDelayedAction(target as BaseLoginActivity)
            }
            4 -> TaskRunner.dispatchCallback(target as TaskRunner.CallbackWithError)
            2 -> {
                val view = target as View
                view.requestFocus()
            }
            1 -> {
                val popupController = target as DropdownPopupController
                // Reads the live popup state once, so the icon and the stored flag stay in step.
                val popupShowing = popupController.autoCompleteView.isPopupShowing
                popupController.updateIconState(popupShowing)
                popupController.popupShowing = popupShowing
            }
            0 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From Android P onward, a direct recreate() is used with no reflection.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        val isOreo = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        // Restarts the activity with lifecycle callbacks attached; a plain recreate() is the fallback.
                        val handled = run relaunch@{
                            // Gives up on the reflective path on 8.0/8.1 when the relaunch method
                            // is missing, or on any release here when neither stop method was
                            // found.
                            if ((isOreo && relaunchMethod == null) || (RecreateHelper.primaryStopMethod == null && RecreateHelper.fallbackStopMethod == null)) {
                                return@relaunch false
                            }
                            try {
                                // A null token or main thread from these reflective reads also
                                // abandons the path, which leads to the plain recreate() below.
                                val token = RecreateHelper.tokenField.get(activity) ?: return@relaunch false
                                val mainThread = RecreateHelper.mainThreadField.get(activity) ?: return@relaunch false
                                val application = activity.application
                                val callbacks = RecreateHelper.RecreateCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = RecreateHelper.mainHandler
                                // The token runnable is queued before the relaunch and the
                                // unregister task after it, so on this handler the token runnable
                                // runs first and the callbacks stay registered until the
                                // unregister task runs.
                                handler.post(CallbacksTokenRunnable(callbacks, token))
                                try {
                                    if (isOreo) {
                                        // Only 8.0/8.1 use the reflected relaunch method, passing
                                        // the token with the other arguments null, zero or false.
                                        // Other releases below P call recreate() while the
                                        // callbacks are registered.
                                        relaunchMethod!!.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    handler.post(UnregisterCallbacksRunnable(application, callbacks))
                                }
                                true
                            } catch (e: Throwable) {
                                false
                            }
                        }
                        if (!handled) activity.recreate()
                    }
                }
            }
            else -> {
                // Hands the player instance to the view's init listener.
                val player = (target as PlayerViewOwner).playerView
                player.youTubePlayerInitListener.invoke(player.youTubePlayer)
            }
        }
    }

}
