package app.core

import android.util.Log
import androidx.fragment.app.F_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Function
import com.google.common.collect.TreeBasedTable
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.helper.task.TaskRunner
import com.login.util.LibLoginUIUtil
import com.login.util.LoginOTPVerification
import com.pelvivik.model.holder.PDFHistoryViewHolder
import component.DependencyContainer
import component.InstanceFactory
import kotlin.jvm.internal.Ref
import session.Session
import java.util.concurrent.ScheduledExecutorService

/**
 * Each interface method forwards to a single handler, and no state is kept between calls.
 */
class CallbackDispatcher : TextInputLayout.e_2, Function<Any?, Any?>, InstanceFactory, OnFailureListener, OnSuccessListener<Any?>, TaskRunner.Callback<Any?>, Session.Callback {

    override fun apply(`object`: Any?): Any? {
        val map = `object` as Map<Any?, Any?>?
        return TreeBasedTable.a(map)
    }

    override fun create(dependencies: DependencyContainer): ScheduledExecutorService {
        val executor = ExecutorsRegistrar.a.get()
        // The cast throws ClassCastException if the registry supplies an executor that is not a
        // ScheduledExecutorService.
        return executor as ScheduledExecutorService
    }

    override fun onStateChanged(step: Session.Step, session: Session) {
        // This callback always finishes the step and never proceeds.
        step.finish()
    }

    override fun onComplete(result: Any?) {
        // The result is cast to Boolean?, so any non-Boolean, non-null result throws
        // ClassCastException.
        PDFHistoryViewHolder.onTaskComplete(result as Boolean?)
    }

    override fun onFailure(e: Exception) {
        LibLoginUIUtil.handleFailure(e)
    }

    override fun onSuccess(p0: Any?) {
        // The success value is cast to Void?, so only null gets through to the handler.
        LoginOTPVerification.handleSuccess(p0 as Void?)
    }

    companion object{
        @JvmStatic
        fun newFragmentTransaction(source: F_2, action: F_2): androidx.fragment.app.a_2
        {
            return androidx.fragment.app.a_2(action)
        }

        @JvmStatic
        fun concat3(param1: String, param2: String, param3: String): String
        {
            return param1+param2+param3
        }

        // Rethrows a failed result, then hands out an empty reference holder.
        @JvmStatic
        fun requireRef(value: Any?): Ref.ObjectRef<Any?> {
            kotlin.e_2.b(value)
            return Ref.ObjectRef<Any?>()
        }

        @JvmStatic
        fun logError(e:String, s:String, tag:String){
            // The logged message is `e` followed by `s`, at error level, under `tag`.
            Log.e(tag,StringBuilder(e).append(s).toString())
        }
    }

}
