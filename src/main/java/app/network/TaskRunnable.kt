/*
 * Runs one of three background jobs chosen by `kind`, using its three untyped fields as inputs.
 * Kind 1, built by the secondary constructor, runs a block and completes a future unless a
 * cancellation flag has been set. Kind 0 passes a key and a config container to a consumer, and
 * any other kind cancels each unfinished work item that has a given tag.
 */
package app.network

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable(val target: Any?, val arg: Any?, val extra: Any?, val kind:Int) : Runnable {

    constructor(cancelled: AtomicBoolean, completer: CallbackToFutureAdapter.Completer<Any?>, block: Function0<*>): this(cancelled, completer, block, kind=1)

    override fun run() {
        when (kind) {
            1 -> {
                val completer = arg as CallbackToFutureAdapter.Completer<Any?>
                // When the flag is set, neither a result nor an exception is set, and the future
                // is left to its cancellation.
                if (!(target as AtomicBoolean).get()) {
                    try {
                        val result = (extra as Function0<*>).invoke()
                        completer.set(result)
                    } catch (ex:Throwable) {
                        completer.setException(ex)
                    }

                }
            }

            0 -> {
                val key = arg as String
                val container = extra as ConfigContainer
                val consumer = target as BiConsumer<String?, ConfigContainer?>
                // Kind 0 hands the key and container to the consumer.
                consumer.accept(key, container)
            }
            else -> {

                // For other kinds, the DAO must return an ArrayList. Each element is cancelled as a
                // work id with the `extra` WorkManagerImpl.
                val iterator = ((target as WorkDatabase).workSpecDao().getUnfinishedWorkWithTag(arg as String) as ArrayList<*>).iterator()
                while (iterator.hasNext()) {
                    // Each cancellation runs synchronously on this thread. UUID.fromString throws
                    // for an id that is not in UUID form, which stops the remaining ids from being
                    // cancelled.
                    CancelWorkRunnable.forId(UUID.fromString(iterator.next() as String), extra as WorkManagerImpl).run()
                }
            }
        }
    }
}
