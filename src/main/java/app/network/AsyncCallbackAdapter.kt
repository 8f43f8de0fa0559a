/*
 * Adapts several asynchronous callback interfaces to one object. `kind` picks the behaviour, and
 * the two untyped fields `target` and `arg` are cast to whatever each callback needs. As a
 * continuation it either starts a remote-config fetch or finishes a sign-in, optionally linking a
 * credential. As a future resolver it hands an executor and a block to TaskRunnable, and as a
 * network or task callback it forwards results to book, study or daily-update handlers. Each
 * method expects the constructor to have been given the matching types for that use, and otherwise
 * its casts throw ClassCastException.
 */
package app.network

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.work.DirectExecutor
import com.dordalor.model.DailyUpdatesServerModel
import com.dordalor.network.BooksNetworkManager
import com.config.config.ConfigManager
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.remote.GenericIdpAnonymousUpgradeLinkingHandler
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler
import com.firebase.ui.auth.data.remote.ProfileMerger
import com.firebase.ui.auth.util.data.TaskFailureLogger
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.helper.callback.Response
import com.helper.task.TaskRunner
import com.study.network.StudyNetworkManager
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import session.Session
import view.holder.ViewHolder

/**
 * `kind` selects the branch in then and in onComplete(Boolean, String?). The secondary constructor
 * fixes kind 1, with the executor as `target` and the block as `arg`, which is the pairing
 * attachCompleter relies on.
 */
class AsyncCallbackAdapter(val kind: Int, val target: Any?, val arg: Any?) : Continuation<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, ConfigManager.OnNetworkCall, TaskRunner.Callback<Any?>, OnSuccessListener<Any?>, CancellationSignal.OnCancelListener {

    constructor(callbackExecutor: Executor, callback: Function0<*>):this(kind =1, callbackExecutor, callback)

    override fun then(task: Task<Any?>): Any? {

        when (kind) {
            0 -> {
                val cachedConfigsTask = task as Task<ConfigContainer>
                val extraHeaders = arg as HashMap<String, String>?
                val fetchHandler = target as ConfigFetchHandler
                // Kind 0 passes the cached-config task on with a minimum fetch interval of 0
                // seconds, so the age of the cache does not hold back the fetch. `arg` supplies
                // optional extra headers.
                return fetchHandler.fetchIfCacheExpiredAndNotThrottled(cachedConfigsTask, 0, extraHeaders)
            }
            else -> {
                // getResult(Exception::class.java) rethrows whatever Exception the task failed
                // with, so a failed sign-in propagates out of the continuation directly.
                val authResult = task.getResult(Exception::class.java) as AuthResult
                val credential = target as AuthCredential?
                return if (credential == null) {
                    Tasks.forResult(authResult)
                } else authResult.user
                        .linkWithCredential(credential).continueWithTask(ProfileMerger(arg as IdpResponse?)).addOnFailureListener(TaskFailureLogger("WBPasswordHandler", "linkWithCredential+merge failed."))
            }
        }
    }

    // Runs the block on the executor unless the future was cancelled first.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // The flag is set only by the cancellation listener, and TaskRunnable reads it once before
        // invoking the block. A cancel that arrives after that check does not stop the block.
        val mWasCancelled: AtomicBoolean = AtomicBoolean(false)
        val cancelListener = Runnable { mWasCancelled.set(true) }
        // The direct executor runs the listener on the thread that cancels, so the flag is set as
        // part of the cancel itself.
        val executor = DirectExecutor.INSTANCE
        completer.addCancellationListener(cancelListener, executor)
        val runnable = TaskRunnable(mWasCancelled, completer, arg as Function0<*>)
        (target as Executor).execute(runnable)
        // The resolver's return value only labels the future in its string form, and Unit carries
        // no label.
        return Unit
    }

    /**
     * The session is cancelled before the runnable in `arg` runs.
     */
    override fun onCancel() {
        (target as Session).cancel()
        (arg as Runnable).run()
    }

    override fun onComplete(result: Any?) {
        // Both fields may be null here. The result is cast to Void, so any non-null result throws.
        BooksNetworkManager.handleDailyUpdates(target as Response.Callback<Void?>?, arg as DailyUpdatesServerModel?, result as Void?)
    }

    override fun onSuccess(result: Any?) {
        val authResult = result as AuthResult
        // `target` must be the anonymous-upgrade linking handler, used through its
        // GenericIdpSignInHandler type. The provider id comes from the ViewHolder in `arg`, and
        // the user and credential come from the auth result.
        val handler: GenericIdpSignInHandler = target as GenericIdpAnonymousUpgradeLinkingHandler
        val provider=arg as ViewHolder
        handler.handleSuccess(provider.providerId, authResult.user, authResult.credential, true)
    }

    override fun onComplete(isSuccess: Boolean, result: String?) {
        when (kind) {
            // Kind 2 goes to the books manager. Every other kind goes to the study manager, whose
            // target and callback may be null.
            2 -> BooksNetworkManager.handleResponse(target as BooksNetworkManager, arg as BooksNetworkManager.OnResponse?, isSuccess, result)
            else -> StudyNetworkManager.handleResponse(target as StudyNetworkManager?, arg as Response.Callback<String?>?, isSuccess, result)
        }
    }

}
