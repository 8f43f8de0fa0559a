/*
 * Routes callbacks from several listener interfaces to static handlers elsewhere, and adds small
 * static helpers for strings, error logging and fragment transactions. One instance can act as a
 * Guava function, a task success or failure listener, a task-runner callback and a session
 * callback. Each override casts its untyped argument and forwards it, and no state is kept between
 * calls.
 */
package app.core

import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.base.Function
import com.helper.task.TaskRunner
import com.login.util.LibLoginUIUtil
import com.login.util.LoginOTPVerification
import com.pelvivik.model.holder.PDFHistoryViewHolder
import session.Session

class CallbackDispatcher : Function<Any?, Any?>, OnFailureListener, OnSuccessListener<Any?>, TaskRunner.Callback<Any?>, Session.Callback {

    override fun apply(`object`: Any?): Any? {
        // The input must be a non-null map, since the `!!` throws on null. The result is an
        // iterator over its keys, not a collection, so it can be walked only once.
        val map = `object` as Map<Any?, Any?>?
        return map!!.keys.iterator()
    }

    override fun onStateChanged(step: Session.Step, session: Session) {
        // Every state change finishes the step rather than advancing it.
        step.finish()
    }

    override fun onComplete(result: Any?) {
        // The result must be a Boolean or null, and any other type throws ClassCastException.
        PDFHistoryViewHolder.onTaskComplete(result as Boolean?)
    }

    override fun onFailure(e: Exception) {
        LibLoginUIUtil.handleFailure(e)
    }

    override fun onSuccess(p0: Any?) {
        LoginOTPVerification.handleSuccess(p0 as Void?)
    }

    companion object{
        @JvmStatic
        fun newFragmentTransaction(source: FragmentManager, action: FragmentManager): FragmentTransaction
        {
            return action.beginTransaction()
        }

        @JvmStatic
        fun concat3(param1: String, param2: String, param3: String): String
        {
            return param1+param2+param3
        }

        @JvmStatic
        fun logError(message:String, detail:String?, tag:String){
            // The logged message is `message` followed by `detail`, at error level, under `tag`.
            Log.e(tag,StringBuilder(message).append(detail).toString())
        }
    }

}
