package app.network

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.P
import androidx.work.impl.WorkDatabase
import com.google.android.gms.common.util.BiConsumer
import functions.types.Function0
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * `kind` selects the work. Kind 1 is the cancellable block that AsyncCallbackAdapter schedules.
 */
class TaskRunnable(val target: Any?, val arg: Any?, val extra: Any?, val kind:Int) : Runnable {

    constructor(cancelled: AtomicBoolean, completer: CallbackToFutureAdapter.a_2<Any?>, block: Function0<*>): this(cancelled, completer, block, kind=1)

    override fun run() {
        when (kind) {
            1 -> {
                val completer = arg as CallbackToFutureAdapter.a_2<Any?>
                // If cancellation was flagged before this runs, the block is skipped and the
                // completer is left untouched.
                if (!(target as AtomicBoolean).get()) {
                    try {
                        val result = (extra as Function0<*>).invoke()
                        completer.a(result)
                    } catch (ex:Throwable) {
                        completer.b(ex)
                    }

                }
            }

            0 -> {
                val key = arg as String?
                val container = extra as com.google.firebase.remoteconfig.internal.b_2?
                val consumer = target as BiConsumer<String?, com.google.firebase.remoteconfig.internal.b_2?>
                // Kind 0 hands the key and container to the consumer; either may be null.
                consumer.accept(key, container)
            }
            else -> {

                // For other kinds, t must return an ArrayList. Each element is passed as a String,
                // together with `extra`, to e_2.a.
                val iterator = ((target as WorkDatabase).k().t(arg as String?) as ArrayList<*>).iterator()
                while (iterator.hasNext()) {
                    androidx.work.impl.utils.e_2.a(extra as P, iterator.next() as String?)
                }
            }
        }
    }
}
