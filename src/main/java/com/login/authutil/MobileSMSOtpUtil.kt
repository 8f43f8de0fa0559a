/*
 * Listens for a one-time-password SMS through the Play services SMS Retriever and reports the
 * extracted code, or a failure reason, to an optional LibLoginCallback. The constructor registers
 * a LoginAuthUtil, checks Play services, attaches an activity lifecycle observer and logs the app
 * signature hashes. A start request runs at once when the activity is at least STARTED; otherwise
 * it waits for ON_START. Starting registers a broadcast receiver, then asks the retriever client
 * to begin, and arms a five-minute main-thread timer once that task succeeds. The isListening
 * flag, the receiver and the timeout runnable are shared state that the OTP, timeout, error and
 * stop paths reset together.
 */
package com.login.authutil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.login.listeners.LibLoginCallback
import com.login.util.AppSignatureHelper
import com.login.util.LoginAuthUtil

import app.core.CallbackDispatcher

import java.util.regex.Pattern

/**
 * The activity provides the lifecycle, the context for receiver registration and the retriever
 * client. smsCallback gets onComplete(true, otp) on success or onComplete(false, reason)
 * otherwise; when it is null, results are only logged.
 */
class MobileSMSOtpUtil(
    private val activity: AppCompatActivity,
    private val smsCallback: LibLoginCallback<String>?
) {

    private val TAG = "MobileSMSOtpUtil"
    /**
     * Assigned and registered in init and handed out by getLoginAuthUtil; no other member here
     * calls it.
     */
    private val libAuthUtil: LoginAuthUtil
    /**
     * True from startSmsRetrieverInternal until a terminal result or stop. It blocks a second
     * start, decides whether the success listener arms the timer, and makes getRemainingTimeout
     * return 0 when false.
     */
    private var isListening = false
    private var shouldStartWhenReady = false // Flag to auto-start when STARTED

    // SMS Receiver
    private var smsReceiver: BroadcastReceiver? = null
    /**
     * Matches only the retriever's SMS_RETRIEVED_ACTION and is reused for every registration.
     */
    private val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

    // Lifecycle handling
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps the posted timeout so cancelTimeoutTimer can remove exactly that callback; it is null
     * while no timer is armed.
     */
    private var timeoutRunnable: Runnable? = null
    /**
     * Wall-clock milliseconds, set just before the receiver is registered; getRemainingTimeout
     * measures from it.
     */
    private var smsRetrieverStartTime = 0L

    // Configuration
    private val SMS_TIMEOUT_MS = 5 * 60 * 1000L // 5 minutes

    /**
     * The observer is added here, so an activity that is already STARTED gets ON_CREATE and
     * ON_START replayed at once. shouldStartWhenReady is still false at that point, so the replay
     * starts nothing.
     */
    init {
        Log.d(TAG, "🔧 Initializing MobileSMSOtpUtil (SMS Retriever API)")
        libAuthUtil = LoginAuthUtil(activity)
        libAuthUtil.register()
        checkGooglePlayServices()
        setupLifecycleObserver()

        // Print app signature hash for backend team
        getAppSignatureHash(activity)
    }

    // ================= PUBLIC METHODS =================

    /**
     * Start listening for SMS - Call anytime, handles lifecycle automatically
     */
    fun startSmsRetriever() {
        Log.d(TAG, "🚀 SMS Retriever requested")
        Log.d(TAG, "Activity state: ${activity.lifecycle.currentState}")

        // Already listening?
        if (isListening) {
            Log.w(TAG, "⚠️ SMS Retriever already listening")
            return
        }

        // Check if activity can start SMS retriever
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.d(TAG, "✅ Activity ready - starting SMS retriever immediately")
            startSmsRetrieverInternal()
        } else {
            Log.d(TAG, "⏳ Activity not ready - will start when STARTED")
            shouldStartWhenReady = true
        }
    }

    /**
     * Stop SMS retriever
     */
    fun stopSmsRetriever() {
        Log.d(TAG, "🛑 Stopping SMS Retriever")
        // Clearing shouldStartWhenReady also cancels a deferred request, so a later ON_START does
        // not begin listening.
        isListening = false
        shouldStartWhenReady = false
        cancelTimeoutTimer()
        unregisterSmsReceiver()
    }

    /**
     * Check if currently listening for SMS
     */
    fun isListening(): Boolean = isListening

    /**
     * Get remaining timeout in milliseconds
     */
    fun getRemainingTimeout(): Long {
        // Example: 60,000 ms after the start this returns 300,000 − 60,000 = 240,000. After six
        // minutes the difference is negative and maxOf clamps it to 0. The clock counts from
        // smsRetrieverStartTime, which is set before the task succeeds.
        if (!isListening) return 0L
        val elapsed = System.currentTimeMillis() - smsRetrieverStartTime
        return maxOf(0L, SMS_TIMEOUT_MS - elapsed)
    }

    /**
     * Get LoginAuthUtil instance
     */
    fun getLoginAuthUtil(): LoginAuthUtil = libAuthUtil

    /**
     * Clean up all resources
     */
    fun cleanup() {
        Log.d(TAG, "🧹 Cleaning up MobileSMSOtpUtil")
        stopSmsRetriever()
        // Beyond what stopSmsRetriever does, this drops every other callback or message still
        // queued on mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    // ================= PRIVATE METHODS =================

    private fun startSmsRetrieverInternal() {
        Log.d(TAG, "🚀 Starting SMS Retriever API (internal)")
        Log.d(TAG, "Activity state: ${activity.lifecycle.currentState}")

        // CRITICAL: Double-check activity state before starting
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.e(TAG, "❌ Activity still not in proper state")
            smsCallback?.onComplete(false, "Activity not ready")
            return
        }

        // The flag and time are set before the receiver and the task exist, so an early broadcast
        // or the success listener already sees isListening as true.
        smsRetrieverStartTime = System.currentTimeMillis()
        isListening = true

        // Register SMS receiver FIRST
        registerSmsReceiver()

        // Start SMS Retriever
        val client = SmsRetriever.getClient(activity)
        // Play services Task listeners added without an executor run on the main thread, the same
        // thread as the receiver and the handler timer.
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            Log.d(TAG, "✅ SMS Retriever started successfully")
            Log.d(TAG, "📱 Waiting for SMS message (up to 5 minutes)...")
            // The local timer starts only after the task succeeds, and not once stopped. It is
            // cancelled on OTP success, a failure broadcast or stop.
            if (isListening) startTimeoutTimer()
        }

        // No timer exists yet on this path, because it is armed only on success, so only the flag
        // and the receiver need undoing.
        task.addOnFailureListener { exception ->
            CallbackDispatcher.logError("❌ Failed to start SMS Retriever: ", exception.message.toString(), TAG)
            isListening = false
            smsCallback?.onComplete(false, "Failed to start SMS Retriever: ${exception.message}")
            unregisterSmsReceiver()
        }
    }

    /**
     * ON_START fires every time the activity returns from the stopped state; it acts only while a
     * deferred request is pending. The flag is cleared before starting, so the start runs once.
     * ON_DESTROY releases the receiver and the timer through cleanup.
     */
    private fun setupLifecycleObserver() {
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                Log.d(TAG, "🔄 Lifecycle event: $event, state: ${activity.lifecycle.currentState}")

                when (event) {
                    Lifecycle.Event.ON_START -> {
                        Log.d(TAG, "✅ Activity STARTED - can now start SMS retriever")
                        if (shouldStartWhenReady) {
                            shouldStartWhenReady = false
                            Log.d(TAG, "🚀 Auto-starting delayed SMS retriever")
                            startSmsRetrieverInternal()
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        Log.d(TAG, "💀 Activity destroyed - cleaning up")
                        cleanup()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * smsReceiver tracks a single receiver. Unregistering the previous one before creating a new
     * object keeps two receivers from staying registered at once.
     */
    private fun registerSmsReceiver() {
        Log.d(TAG, "📡 Registering SMS broadcast receiver")

        // Unregister first (safety)
        unregisterSmsReceiver()

        smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.d(TAG, "📨 SMS Broadcast received")

                if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
                    Log.w(TAG, "⚠️ Incorrect intent action: ${intent.action}")
                    return
                }

                val extras = intent.extras
                if (extras == null) {
                    Log.e(TAG, "❌ Intent extras are null")
                    return
                }

                // Get status - updated for API 33+
                val status: Status? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_STATUS, Status::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable(SmsRetriever.EXTRA_STATUS)
                }

                Log.d(TAG, "📊 SMS Status code: ${status?.statusCode?.toString()}")

                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        Log.d(TAG, "✅ SMS Retriever SUCCESS")

                        // Get the SMS message
                        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                        Log.d(TAG, "📨 Received SMS")

                        // Get sender (optional)
                        val sender = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_ORIGINATING_ADDRESS")
                        if (sender != null) {
                            Log.d(TAG, "📞 SMS Sender: $sender")
                        }

                        // When no OTP can be extracted, handleSmsMessage reports a failure but
                        // leaves the receiver, the timer and isListening in place.
                        message?.let { handleSmsMessage(it) }
                            ?: run {
                                Log.e(TAG, "❌ SMS message is null")
                                smsCallback?.onComplete(false, "SMS message is null")
                            }
                    }

                    // This is the API's own timeout. It ends the same way as the local timer and
                    // also cancels it.
                    CommonStatusCodes.TIMEOUT -> {
                        Log.e(TAG, "⏰ SMS Retriever TIMEOUT")
                        isListening = false
                        cancelTimeoutTimer()
                        smsCallback?.onComplete(false, "SMS retrieval timeout")
                        unregisterSmsReceiver()
                    }

                    else -> {
                        Log.e(TAG, "❌ SMS Retriever error: ${status?.statusCode?.toString()}")
                        isListening = false
                        cancelTimeoutTimer()
                        smsCallback?.onComplete(false, "SMS retriever error: ${status?.statusCode?.toString()}")
                        unregisterSmsReceiver()
                    }
                }
            }
        }

        // SEND_PERMISSION restricts senders to holders of that permission. The receiver is
        // exported because Play services, a different app, sends the broadcast. A null handler
        // makes onReceive run on the main thread.
        try {
            ContextCompat.registerReceiver(
                activity,
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION, // Only broadcasts from holders of this permission
                null, // no handler
                Context.RECEIVER_EXPORTED // Exported for system broadcast
            )
            Log.d(TAG, "✅ SMS receiver registered successfully")
        } catch (e: Exception) {
            CallbackDispatcher.logError("❌ Failed to register SMS receiver: ", e.message.toString(), TAG)
            smsCallback?.onComplete(false, "Failed to register SMS receiver")
        }
    }

    /**
     * Cancelling first leaves at most one pending timeout. Armed at time T, it fires at T +
     * 300,000 ms unless OTP success, a failure broadcast or stop removes it first.
     */
    private fun startTimeoutTimer() {
        cancelTimeoutTimer()
        timeoutRunnable = Runnable {
            Log.e(TAG, "⏰ SMS Retriever timeout (5 minutes)")
            isListening = false
            smsCallback?.onComplete(false, "SMS retrieval timeout")
            unregisterSmsReceiver()
        }
        mainHandler.postDelayed(timeoutRunnable!!, SMS_TIMEOUT_MS)
    }

    /**
     * Calling this with no timer armed does nothing, so every terminal path can call it
     * unconditionally.
     */
    private fun cancelTimeoutTimer() {
        timeoutRunnable?.let {
            mainHandler.removeCallbacks(it)
            timeoutRunnable = null
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example after registration threw. The field is nulled in either case, so a repeat call
     * does nothing.
     */
    private fun unregisterSmsReceiver() {
        smsReceiver?.let {
            try {
                activity.unregisterReceiver(it)
                Log.d(TAG, "✅ SMS receiver unregistered")
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "⚠️ SMS receiver was not registered: ${e.message}")
            }
            smsReceiver = null
        }
    }

    /**
     * On success the callback runs before the receiver is removed.
     */
    private fun handleSmsMessage(message: String) {
        Log.d(TAG, "🔍 Processing SMS message")

        // Try to extract OTP
        val otp = extractOtpFromMessage(message)

        if (otp != null) {
            Log.d(TAG, "✅ OTP extracted successfully")
            isListening = false
            cancelTimeoutTimer()
            smsCallback?.onComplete(true, otp)
            unregisterSmsReceiver()
        } else {
            Log.e(TAG, "❌ Failed to extract OTP from SMS")
            smsCallback?.onComplete(false, "Could not extract OTP from SMS")
        }
    }

    private fun extractOtpFromMessage(message: String): String? {
        Log.d(TAG, "🔍 Extracting OTP from message")

        // All five patterns match case-insensitively and capture the digits in group 1. Example:
        // "Your OTP: 4821" hits the first pattern at "OTP: 4821" and returns "4821". A message
        // with no 4–8 digit run returns null.
        val patterns = listOf(
            """(?:code|otp|pin)[:\s]*(\d{4,8})""",  // code: 123456
            """(?:verify|verification)[\s\w]*?(\d{4,8})""",  // verify code 123456
            """(?:your|the)\s+(?:code|otp)\s+(?:is\s+)?(\d{4,8})""",  // your code is 123456
            """\b(\d{4,8})\b""",  // Any 4-8 digit number
            """(\d{4,8})(?:\s|$)"""  // 123456 followed by space or end
        )

        for (pattern in patterns) {
            // Patterns are tried in list order and the first valid hit wins. The keyword patterns
            // come first, so "Order 12345, code 678901" yields "678901"; the generic ones are
            // reached only when no keyword is followed by a code.
            val regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
            val matcher = regex.matcher(message)
            if (matcher.find()) {
                // groupCount() counts the pattern's groups, not what was matched. Each pattern has
                // exactly one, so group(1) is read.
                val otp = if (matcher.groupCount() > 0) {
                    matcher.group(1)
                } else {
                    matcher.group(0)
                }

                if (!otp.isNullOrEmpty() && otp.length in 4..8) {
                    Log.d(TAG, "✅ Found OTP using pattern: $pattern")
                    return otp
                }
            }
        }

        Log.w(TAG, "❌ No OTP found in message")
        return null
    }

    /**
     * A user-resolvable result shows the Play services error dialog with request code 2404 and no
     * cancel listener, then returns false. Any other non-SUCCESS result is only logged.
     */
    private fun checkGooglePlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(
            activity,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )

        return if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                Log.w(TAG, "⚠️ Google Play Services needs update")
                val dialog = googleApiAvailability.getErrorDialog(activity, resultCode, 2404, null)
                dialog?.show()
            } else {
                Log.e(TAG, "❌ Google Play Services not supported on this device")
            }
            false
        } else {
            Log.d(TAG, "✅ Google Play Services available")
            true
        }
    }

    /**
     * SMS Retriever only delivers messages that contain the app's signature hash, so each hash
     * from AppSignatureHelper is logged under the APP_HASH tag.
     */
    private fun getAppSignatureHash(context: AppCompatActivity) {
        val signatures = AppSignatureHelper(context).getAppSignatures()

        for (signature in signatures) {
            Log.e("APP_HASH", "🔑 Your app signature hash: $signature")
            Log.e("APP_HASH", "📋 Give this to your backend team: $signature")
        }
    }

    /**
     * These are static entry points that take an instance and reach its private members.
     * handleSuccess only forwards the result to invoker.invoke.
     */
    companion object {
        @JvmStatic
        fun onSmsRetrieverStarted(util: MobileSMSOtpUtil, result: Void?): Any {
            // Unlike the success listener, this arms the timer without checking isListening, and
            // it always returns Unit.
            util.startTimeoutTimer()
            return Unit
        }

        @JvmStatic
        fun handleSuccess(invoker: AuthCallbackInvoker, result: Any?) {
            invoker.invoke(result)
        }

        @JvmStatic
        fun onSmsRetrieverFailed(util: MobileSMSOtpUtil, exception: Exception) {
            // Repeats the failure listener's reset and report, without the error logging.
            util.isListening = false
            util.smsCallback?.onComplete(false, "Failed to start SMS Retriever: ${exception.message}")
            util.unregisterSmsReceiver()
        }

        @JvmStatic
        fun runPending(util: MobileSMSOtpUtil) {
            // Runs the timeout handling at once on the calling thread when a timer is armed, and
            // does nothing otherwise.
            util.timeoutRunnable?.run()
        }
    }
}
