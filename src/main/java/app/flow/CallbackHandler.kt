/*
 * Lets one object act as a login network callback, a task failure listener, a task success
 * listener and a task continuation, each reading the untyped target as a different type.
 * onComplete passes the login result to LoginNetworkHelper, with target as the callback. Only
 * onFailure branches on kind, choosing which sign-in type gets the error. then treats target as a
 * FirebaseRemoteConfig: after a successful task it clears the fetched cache, sends the new
 * container's experiments and rollout state onward, and reports whether the task succeeded.
 */
package app.flow

import android.app.Activity
import android.util.Log
import checkout.CheckoutResult
import com.config.config.ConfigManager
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.ui.InvisibleActivityBase
import com.firebase.ui.auth.viewmodel.OperableViewModel
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler
import com.firebase.ui.auth.viewmodel.idp.SocialProviderResponseHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.abt.FirebaseABTesting
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.login.model.LoginUserDataSelectModelServer
import com.login.util.LoginNetworkCallback
import com.login.util.LoginNetworkHelper
import com.payment.activity.PMTStartPaymentActivity
import com.payment.util.PaymentResultListener
import org.json.JSONArray
import org.json.JSONException
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

/** Dispatches callbacks by [kind]; [target] is the object each callback acts on. */
class CallbackHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    OnFailureListener, OnSuccessListener<Any?>,
    Continuation<Any?, Any?>, ConfigManager.OnNetworkCall, PaymentResultListener<Any?> {

    override fun onComplete(success: Boolean, message: String?) {
        // Target must be a LoginNetworkCallback or null. Any other type throws ClassCastException
        // before the helper runs.
        LoginNetworkHelper.onUserSelectionResponse(target as LoginNetworkCallback<LoginUserDataSelectModelServer>?, success, message)
    }

    override fun onFailure(exception: Exception) {
        val owner = target
        // Kind must match the target's type. Kind 2 expects a KickoffActivity, 8 a
        // LinkingSocialProviderResponseHandler, and every other value a
        // SocialProviderResponseHandler. A mismatch throws ClassCastException.
        when (kind) {
            2 -> {
                val base: InvisibleActivityBase = owner as KickoffActivity
                // Finishes the activity with RESULT_CANCELED. The error intent carries the
                // exception wrapped in a FirebaseUiException with code 2.
                base.finish(Activity.RESULT_CANCELED, IdpResponse.getErrorIntent(FirebaseUiException(2, exception)))
                return
            }
            8 -> {
                val model: OperableViewModel = owner as LinkingSocialProviderResponseHandler
                // Publishes a failure Resource that carries the exception, so observers of the
                // view model see the error.
                model.setResult(Resource.forFailure(exception))
                return
            }
            else -> {
                val model: OperableViewModel = owner as SocialProviderResponseHandler
                model.setResult(Resource.forFailure(exception))
                return
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            else -> {
                val checkoutResult = result as CheckoutResult?
                (target as PMTStartPaymentActivity.PaymentHandler?)!!
                checkoutResult!!
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }

    /**
     * Returns a Boolean as Any?. It is true whenever the task succeeded, even if the container is
     * null or publishing fails, and false otherwise, with no side effects.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = target as FirebaseRemoteConfig
        val activated: Boolean
        if (task.isSuccessful) {
            val cache: ConfigCacheClient = remoteConfig.fetchedConfigsCache
            // Sets the cached container task to one already resolved to null, under the cache's
            // monitor. The storage client's backing file is then deleted under its own monitor,
            // which clears both the in-memory and the on-disk fetched copy.
            synchronized(cache) {
                cache.cachedContainerTask = Tasks.forResult(null)
            }
            val storage: ConfigStorageClient = cache.storageClient
            synchronized(storage) {
                storage.context.deleteFile(storage.fileName)
            }
            // A null result only logs an error. Experiments and rollouts are skipped, but true is
            // still returned.
            val container = task.result as ConfigContainer?
            if (container != null) {
                val experiments: JSONArray = container.abtExperiments
                val experimentUpdater: FirebaseABTesting? = remoteConfig.firebaseAbt
                if (experimentUpdater != null) {
                    try {
                        // Parse failures are logged as errors and ABT failures as warnings.
                        // Neither is rethrown, so activation still reports success.
                        experimentUpdater.replaceAllExperiments(FirebaseRemoteConfig.toExperimentInfoMaps(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val publisher: RolloutsStateSubscriptionsHandler = remoteConfig.rolloutsStateSubscriptionsHandler
                try {
                    // One snapshot is built and shared by every subscriber. Each delivery is
                    // queued on the publisher's executor, so then does not wait for subscribers.
                    // If building the snapshot throws, no subscriber is notified.
                    val snapshot: RolloutsState = publisher.rolloutsStateFactory.getActiveRolloutsState(container)
                    for (subscriber: RolloutsStateSubscriber in publisher.subscribers) {
                        publisher.executor.execute { subscriber.onRolloutsStateChanged(snapshot) }
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e,
                    )
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }
}
