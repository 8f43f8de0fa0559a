/*
 * Handles failures, work-spec list conversion and session steps for a `kind` chosen at
 * construction, and adds static string and bundle helpers. `kind` only affects onFailure: kind 7
 * logs the exception under a fixed tag, and any other kind forwards it to the mobile-login failure
 * handler. apply converts WorkInfoPojo entries to work infos, and onStateChanged always proceeds
 * with the step.
 */
package app.core

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.arch.core.util.Function
import androidx.work.impl.model.WorkSpec
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.OnFailureListener
import com.login.activity.LoginMobileActivity
import session.Session

class ErrorCallbackHandler(val kind: Int) : OnFailureListener, Function<Any?, Any?>, Session.Callback {

    override fun apply(list: Any?): Any? {
        val workInfoPojos = list as List<WorkSpec.WorkInfoPojo>?
        if (workInfoPojos != null) {
            val workInfos = ArrayList<Any?>(workInfoPojos.size)
            for (workInfoPojo in workInfoPojos) {
                workInfos.add(workInfoPojo.toWorkInfo())
            }
            return workInfos
        }
        return null
    }

    override fun onStateChanged(step: Session.Step, session: Session) {
        step.proceed()
    }

    override fun onFailure(it: Exception) {
        when (kind) {
            7 -> Log.e("AuthMethodPickerActivity", "Failed to sign in with Google ID token", it)
            else -> LoginMobileActivity.onSignInFailure(it)
        }
    }

    companion object{
        @JvmStatic
        fun concatUri(uri: Uri, to: String): String
        {
            // `to` comes first and the uri's string form follows it, e.g. to "a/" and uri "b" give
            // "a/b".
            return StringBuilder(to).append(uri).toString()
        }

        @JvmStatic
        fun concat(value: String, s: String): String
        {
            return value+s
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, third: String): String
        {
            // The caller's builder is changed in place, so after the call it also holds the three
            // appended strings.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun newBuilder(value: String, s: String): StringBuilder
        {
            return StringBuilder().append(value).append(s)
        }

        // Stores the current wall-clock time under the given key.
        @JvmStatic
        fun putCurrentTime(clock: DefaultClock, params: Bundle, key: String) {
            params.putLong(key, System.currentTimeMillis())
        }

        @JvmStatic
        fun concatBuilder(name: String, value: String): String
        {
            return StringBuilder(name).append(value).toString()
        }
    }

}
