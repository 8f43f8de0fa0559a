package app.flow

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import checkout.CheckoutResult
import chooser.ImageChooser
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.config.config.ConfigManager
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.remote.SignInKickstarter
import com.firebase.ui.auth.ui.InvisibleActivityBase
import com.firebase.ui.auth.viewmodel.OperableViewModel
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler
import com.firebase.ui.auth.viewmodel.idp.SocialProviderResponseHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.I_2
import com.google.firebase.messaging.K_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.e_2
import com.google.firebase.remoteconfig.internal.b_2
import com.login.util.LoginNetworkCallback
import com.login.util.LoginNetworkHelper
import com.payment.activity.PMTStartPaymentActivity
import com.payment.util.PaymentResultListener
import cropping.CropActivityRef
import experiments.ExperimentUpdater
import org.json.JSONArray
import org.json.JSONException
import publishing.RolloutsPublisher
import app.activity.DeferredActionRunnable
import snapshots.RolloutsSnapshot
import snapshots.RolloutsSubscriber
import storage.ConfigCache
import storage.ConfigStorage

/** Dispatches callbacks by [kind]; [target] is the object each callback acts on. */
class CallbackHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    ActivityResultCallback<ActivityResult>, OnFailureListener, OnSuccessListener<Any?>,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, ConfigManager.OnNetworkCall, PaymentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        val chooser = target as ImageChooser
        val resultCode = result.resultCode
        val cropImageActivity = (chooser.callback as CropActivityRef).activity as CropImageActivity
        // Result code -1 is Activity.RESULT_OK; any other code ends in z().
        if (resultCode == -1) {
            val resultIntent = result.data
            var uri: Uri? = resultIntent?.data
            // Falls back to the chooser's pending URI when the result carries none.
            if (uri == null) {
                uri = chooser.pendingUri as Uri?
            }
            // With no URI from either source there is nothing to crop, so z() is called.
            if (uri == null) {
                cropImageActivity.z()
                return
            }
            // Stores the URI on the activity, then loads it only if a crop view exists.
            cropImageActivity.a = uri
            val cropImageView: CropImageView? = cropImageActivity.c
            cropImageView?.setImageUriAsync(uri)
            return
        }
        cropImageActivity.z()
    }

    /**
     * Forwards the flag and message unchanged, with target as the callback.
     */
    override fun onComplete(success: Boolean, message: String?) {
        LoginNetworkHelper.onUserSelectionResponse(target as LoginNetworkCallback?, success, message)
    }

    /**
     * Kinds other than 2 and 8 fall through, so target must then be a
     * SocialProviderResponseHandler.
     */
    override fun onFailure(exception: Exception) {
        val owner = target
        when (kind) {
            2 -> {
                val kickstarter: SignInKickstarter? = KickoffActivity.f
                val base: InvisibleActivityBase = owner as KickoffActivity
                // Wraps the exception in a FirebaseUiException with code 2 before passing it on.
                base.y(0, IdpResponse.d(FirebaseUiException(2, exception)))
                return
            }
            8 -> {
                val model: OperableViewModel = owner as LinkingSocialProviderResponseHandler
                model.d(Resource.a(exception))
                return
            }
            else -> {
                val model: OperableViewModel = owner as SocialProviderResponseHandler
                model.d(Resource.a(exception))
                return
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val subscriber = result as I_2
                // f(0L) runs only when both checks pass and the subscriber is not already syncing.
                if (firebaseMessaging.f.a() && subscriber.h.a() != null) {
                    // Reads g under the subscriber's lock so a value written by another thread is
                    // seen.
                    val syncing = synchronized(subscriber) { subscriber.g }
                    if (!syncing) {
                        subscriber.f(0L)
                    }
                }
                return
            }
            else -> {
                // A null target or result throws at the !! before the explicit throw is reached.
                val checkoutResult = result as CheckoutResult?
                (target as PMTStartPaymentActivity.PaymentHandler?)!!
                checkoutResult!!
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }

    /**
     * Returns true when the task succeeded and false otherwise; logged errors below never change
     * that.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = target as e_2
        val activated: Boolean
        if (task.isSuccessful) {
            val cache: ConfigCache = remoteConfig.c
            // Replaces the cached task with a completed null result, each step holding its own
            // object's lock.
            synchronized(cache) {
                cache.cachedTask = Tasks.forResult(null)
            }
            // Deletes the stored file only after the cache is reset, so the cache never points at
            // a deleted file.
            val storage: ConfigStorage = cache.storage
            synchronized(storage) {
                storage.context.deleteFile(storage.fileName)
            }
            // A null container only logs an error; the result is still true.
            val container = task.result as b_2?
            if (container != null) {
                val experiments: JSONArray = container.d
                val experimentUpdater: ExperimentUpdater? = remoteConfig.a
                if (experimentUpdater != null) {
                    // Parse and ABT failures are logged, not thrown, so rollout publishing still
                    // runs.
                    try {
                        experimentUpdater.updateExperiments(e_2.h(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val publisher: RolloutsPublisher = remoteConfig.j
                try {
                    val snapshot: RolloutsSnapshot = publisher.stateFactory.createState(container)
                    for (subscriber: RolloutsSubscriber in publisher.subscribers) {
                        // Every subscriber gets the same snapshot, delivered on the publisher's
                        // executor rather than this thread.
                        publisher.executor.execute(DeferredActionRunnable(subscriber, snapshot))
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

    /**
     * Passes target to K_2.b whether the task succeeded or not.
     */
    override fun onComplete(task: Task<Any?>) {
        K_2.b(target as Intent?)
    }
}
