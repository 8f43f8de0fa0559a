package app.callback

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflective handles to relaunch an activity before API 28. A method that can't be found is null;
 * a field that can't be found throws when first read.
 */
object RecreateHelper {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    val tokenField: Field by lazy { field("mToken") }
    val mainThreadField: Field by lazy { field("mMainThread") }
    private val activityThread = try { Class.forName("android.app.ActivityThread") } catch (e: Throwable) { null }
    private val bool = java.lang.Boolean.TYPE
    val relaunchMethod = method("requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Integer.TYPE, bool, Configuration::class.java, Configuration::class.java, bool, bool)
    val primaryStopMethod = method("performStopActivity", IBinder::class.java, bool, String::class.java)
    val fallbackStopMethod = method("performStopActivity", IBinder::class.java, bool)

    private fun field(name: String): Field = Activity::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>): Method? =
        try { activityThread?.getDeclaredMethod(name, *types)?.apply { isAccessible = true } } catch (e: Throwable) { null }

    /** Watches the lifecycle while [activity] is relaunched; [token] is the relaunched activity's token. */
    class RecreateCallbacks(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
        @JvmField
        var token: Any? = null

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}

/** Hands the relaunched activity's token to its callbacks. */
class CallbacksTokenRunnable(private val callbacks: RecreateHelper.RecreateCallbacks, private val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

/** Removes the relaunch callbacks once the relaunch is done. */
class UnregisterCallbacksRunnable(private val application: Application, private val callbacks: Application.ActivityLifecycleCallbacks) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
