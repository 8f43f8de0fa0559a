/*
 * Runs one deferred action chosen by kind, first casting target to the type that branch needs, so
 * a mismatched target fails with ClassCastException only when the runnable executes. Most branches
 * delegate to a static helper or to a method on the target. Any kind outside 0 to 9 falls to the
 * else branch and requests a carousel layout pass.
 */
package app.activity

import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import com.config.config.ConfigManager
import com.google.android.material.carousel.CarouselLayoutManager
import com.helper.task.TaskRunner
import com.login.authutil.MobileSMSOtpUtil
import com.mcq.adapter.MCQQueAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver
import androidx.credentials.exceptions.domerrors.EncodingError
import foundation.course.R
import foundation.course.activity.MainActivity
import java.util.concurrent.Callable
import tasks.ScheduledTask

class RunnableDispatcher(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // Switches the bottom navigation to the study tab and activates the home
                // controller before the content is refreshed and the selected section is loaded.
                activity.bottomNavigation?.setSelectedItemId(R.id.navigation_study)
                activity.homeController.setActive(true)
                activity.getString(R.string.app_name)
                activity.refreshContent()
                activity.loadSection(activity.getSelectedSection())
            }
            9 -> {
                val observer = target as NetworkObserver
                val listeners = observer.listeners
                // Size is read once, so the loop covers the indices present when it starts and
                // calls each listener in list order.
                val size = listeners.size
                var i = 0
                while (i < size) {
                    val listener = listeners[i]
                    i++
                    (listener as NetworkObserver.Listener).a()
                }
            }
            8 -> {
                com.onesignal.core.internal.purchases.impl.a_2.a(target as com.onesignal.core.internal.purchases.impl.a_2)
            }
            7 -> MCQQueAdapter.refreshList(target as MCQQueAdapter)
            6 -> {
                val mobileSMSOtpUtil = target as MobileSMSOtpUtil
                MobileSMSOtpUtil.runPending(mobileSMSOtpUtil)
            }
            5 -> { val callableImpl = target as Callable<*> ;  TaskRunner.runCallable(callableImpl) }
            4 -> {
                val configManager = target as ConfigManager ;  ConfigManager.fetchConfig(configManager)
            }
            // Reports a failed public-key credential creation to the controller's callback as a
            // DOM encoding error.
            3 -> {
                (target as CredentialProviderCreatePublicKeyCredentialController).callback.onError(
                    CreatePublicKeyCredentialDomException(EncodingError(), "Upon handling create public key credential response, fido module giving null bytes indicating internal error"))
            }
            2 -> {
                ScheduledTask.execute(target as ScheduledTask)
            }
            1 -> {
                (target as com.google.firebase.installations.a_2).a()
            }
            else -> (target as CarouselLayoutManager).requestLayout()
        }
    }
}
