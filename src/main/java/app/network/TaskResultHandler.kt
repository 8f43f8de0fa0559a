/*
 * Dispatches task and action callbacks for sign-in, password recovery, payment and remote-config
 * caching, casting `kind`, `target` and `arg` for each callback. onSuccess is chosen by kind: 2
 * completes an email-link sign-in, 6 starts saving a payment request, and 7 passes a credential to
 * merge-failure handling. Any other kind starts the welcome-back flow for linking. onFailure maps
 * sign-in exceptions to failure resources for a generic IdP handler, onComplete reports
 * password-recovery results for kind 3, and then stores a config container in the cache. The
 * object keeps no state beyond its three constructor values.
 */
package app.network

import android.app.Application
import app.activity.CallbackAdapter
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.config.config.ConfigManager
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.FirebaseUiUserCollisionException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.User
import com.firebase.ui.auth.data.model.UserCancellationException
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler
import com.firebase.ui.auth.util.FirebaseAuthError
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler
import com.firebase.ui.auth.viewmodel.email.RecoverPasswordHandler
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler
import com.firebase.ui.auth.viewmodel.idp.SocialProviderResponseHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.login.LoginSdk
import com.login.util.LoginOTPVerification
import com.payment.activity.PMTStartPaymentActivity
import com.payment.util.ActionCallback
import com.payment.util.PMTNetworkApi
import com.payment.util.PaymentRequestCallback
import com.payment.util.PaymentUserInfo
import java.util.HashMap
import listener.ActionNotifier
import view.holder.ViewHolder

class TaskResultHandler(val kind: Int, val target: Any?, val arg: Any?) : SuccessContinuation<Any?, Any?>, OnFailureListener, OnSuccessListener<Any?>, OnCompleteListener<Any?>, ActionNotifier.Listener, ActionCallback {

    override fun onAction() {
        // `arg` must be a non-null List, because the cast is to a non-nullable type.
        LoginOTPVerification.handleResult(target as LoginOTPVerification, arg as List<*>)
    }

    override fun onComplete(task: Task<Any?>) {
        // Only kind 3 reacts, and completions for any other kind are ignored.
        when (kind) {
            3 -> {
                val handler = target as RecoverPasswordHandler
                // On success the resource carries the string in `arg`, not the task's result. On
                // failure it carries the task's exception.
                handler.setResult(if (task.isSuccessful()) Resource.forSuccess(arg as String?) else Resource.forFailure(task.exception))
            }
        }
    }

    override fun onFailure(e1: Exception) {
        val handler=target as GenericIdpSignInHandler
        // A user collision is checked before the cancellation code. It becomes a recoverable
        // collision error that carries the provider id, the email and the updated credential. A
        // cancelled web context becomes a user cancellation, and every other exception, auth or
        // not, is reported unchanged.
        if(e1 is FirebaseAuthException){
            val authEx = FirebaseAuthError.fromException(e1)
            if (e1 is FirebaseAuthUserCollisionException) {
                handler.setResult(com.firebase.ui.auth.data.model.Resource.forFailure(FirebaseUiUserCollisionException(13, "Recoverable error.", (arg as ViewHolder).providerId, e1.email, e1.updatedCredential)))
                return
            }
            if (authEx === FirebaseAuthError.ERROR_WEB_CONTEXT_CANCELED)
            {
                handler.setResult(com.firebase.ui.auth.data.model.Resource.forFailure(UserCancellationException()))
                return
            }
            handler.setResult(com.firebase.ui.auth.data.model.Resource.forFailure(e1))
            return
        }

        handler.setResult(com.firebase.ui.auth.data.model.Resource.forFailure(e1))

    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                val signedIn = result as AuthResult
                val handler =target as EmailLinkSignInHandler
                val app = handler.getApplication<Application>()
                // Stored email-link data is cleared before the user and response are built.
                EmailLinkPersistenceManager.getInstance().clearAllData(app)
                val currentUser = signedIn.user
                // The user is tagged with the provider id "emailLink" and takes its email, name
                // and photo from the signed-in Firebase user.
                val builder = User.Builder("emailLink", currentUser.email)
                builder.setName(currentUser.displayName)
                builder.setPhotoUri(currentUser.photoUrl)
                val user = builder.build()
                handler.handleSuccess(IdpResponse.Builder(user).build(), signedIn)
            }

            6 -> {
                val paymentCallback = target as PMTStartPaymentActivity.PaymentCallback
                val mActivity = paymentCallback.activity
                mActivity.updateStatus("Update server")
                val paymentActivity = mActivity.activity
                val planModel = mActivity.subscribePlanModel
                val source = mActivity.source
                val medium = mActivity.medium
                val resultCallback = CallbackAdapter(paymentCallback, 7)
                val api = arg as PMTNetworkApi

                val userid = LoginSdk.getUserFirebaseId(paymentActivity)
                val postParameters = HashMap<String, String?>(1)
                postParameters.put("uuid", userid)
                // payment_req_id and amount are put with null values. package_id is the plan id as
                // a string, e.g. id 12 becomes "12".
                postParameters.put("payment_req_id", null)
                postParameters.put("amount", null)
                postParameters.put("package_id", "" + planModel.id)
                postParameters.put("purpose", PMTNetworkApi.buildPurpose(planModel, userid, paymentActivity.getPackageName()))
                postParameters.put("name", PaymentUserInfo.getName(paymentActivity))
                postParameters.put("email", PaymentUserInfo.getEmail(paymentActivity))
                postParameters.put("phone", PaymentUserInfo.getPhone(paymentActivity))
                postParameters.put("webhook", "1")
                postParameters.put("source", source)
                postParameters.put("medium", medium)
                val postCallback = PaymentRequestCallback(api, resultCallback, paymentActivity)
                // The request uses the config manager's host_pmt_subscribe host and the
                // save-payment-request endpoint. PaymentRequestCallback receives the response
                // together with the api, the result callback and the activity.
                ConfigManager.getInstance().getData(1, "host_pmt_subscribe", "save-payment-request", postParameters, postCallback)
            }

            7 -> {
                val handler = target as LinkingSocialProviderResponseHandler
                val credential = arg as AuthCredential
                // Kind 7 ignores `result` and only passes the credential in `arg` to the handler's
                // merge-failure handling.
                handler.handleMergeFailure(credential)
            }


            else -> {
                val providers = result as List<String>
                val handler = target as SocialProviderResponseHandler
                // An empty provider list fails with code 3. Otherwise only the first provider is
                // used for the welcome-back flow, together with the IdP response in `arg`.
                if (providers.isEmpty()) {
                    handler.setResult(com.firebase.ui.auth.data.model.Resource.forFailure(FirebaseUiException(3, "No supported providers.")))
                } else {
                    handler.startWelcomeBackFlowForLinking(providers[0], arg as IdpResponse)
                }
            }
        }
    }

    // Caches the given config container and passes it on as the result.
    override fun then(result: Any?): Task<Any?> {
        val cache = target as ConfigCacheClient
        val container = arg as ConfigContainer
        // The cache is written under its own monitor. Readers of cachedContainerTask must lock the same
        // object to see the write consistently.
        synchronized(cache) { cache.cachedContainerTask = Tasks.forResult(container) }
        // The returned task is a new completed task wrapping the same container, so the result
        // does not depend on reading the cache field back.
        return Tasks.forResult(container)
    }
}
