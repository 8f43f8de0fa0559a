/*
 * Runs the SMS User Consent flow for an AppCompatActivity and reports either a one-time code or a
 * failure message to a LibLoginCallback. Construction registers an activity result launcher and a
 * lifecycle observer. startSmsUserConsent then asks the SmsRetriever client to listen and
 * registers a broadcast receiver; when a message is retrieved, that receiver launches the consent
 * screen. The result of that screen is parsed for a 4–8 digit code, whether it arrives through the
 * launcher or through a forwarded handleActivityResult. The receiver, lifecycle events and
 * main-thread timers share one state (isConsentInProgress and the retry counter), so only one
 * consent screen runs at a time and timeouts or cancellations retry at most twice.
 */
package com.login.authutil

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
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
import com.login.util.LoginAuthUtil
import java.util.regex.Pattern

/**
 * One instance serves one activity. Its callbacks run on the main thread, whether they come
 * through the handler, the receiver, lifecycle events or Task listeners.
 */
class MobileSmsUtil(
    context: AppCompatActivity,
    private var smsOTPCallback: LibLoginCallback<String>?
) {
    val TAG = "MobileSmsUtil"

    private val activity = context
    private  val intentFilter = IntentFilter(
        SmsRetriever.SMS_RETRIEVED_ACTION
    )
    private  var smsVerificationReceiver: BroadcastReceiver? = null
    /**
     * The timeout path and the cancel path use the same counter. With maxRetryCount 2, the first
     * launch is followed by at most two retries. An approved result or retryConsent sets it back
     * to 0.
     */
    private  var consentRetryCount = 0
    private  val maxRetryCount = 2
    private  var smsConsentStartTime = 0L
    private lateinit var resultLauncherSMS: ActivityResultLauncher<Intent>

    var consentLaunchTime = 0L
    private val mainHandler = Handler(Looper.getMainLooper())
    private var consentTimeoutRunnable: Runnable? = null
    /**
     * Time allowed after launching the consent screen for a pause or a result. An ON_PAUSE cancels
     * it, because a pause means the screen came up.
     */
    private val CONSENT_TIMEOUT_MS = 8000L
    /**
     * This is true only between a successful launchConsentDialog and the next result, timeout,
     * unregister or restart. Both the receiver and launchConsentDialog check it, so a second
     * screen cannot open.
     */
    var isConsentInProgress = false
    /**
     * Set when consent is requested before the activity is STARTED. The ON_START handler reads it
     * once and clears it.
     */
    var shouldStartSmsConsentWhenReady = false
    private var pendingConsentIntent: Intent? = null
    private lateinit var libAuthUtil: LoginAuthUtil
    companion object {
        /**
         * Request code for the startActivityForResult path. handleActivityResult ignores results
         * that carry any other code.
         */
        const val SMS_CONSENT_REQUEST = 9001

        /**
         * Target of the launcher callback registered in registerResultLauncher. It sends the
         * result into the same handler that the forwarded path uses.
         */
        internal fun onActivityResult(smsUtil: MobileSmsUtil, result: ActivityResult) {
            Log.e(smsUtil.TAG, "🎯 === ACTIVITY RESULT LAUNCHER TRIGGERED ===")
            smsUtil.handleSmsConsentResult(result.resultCode, result.data)
        }

        /**
         * Static so that Java callers can report a start failure. After cleanup has cleared the
         * callback, it does nothing.
         */
        @JvmStatic
        fun onConsentFailure(smsUtil: MobileSmsUtil, e: Exception) {
            smsUtil.smsOTPCallback?.onComplete(false, "Failed to start: ${e.message}")
        }
    }

    /**
     * Both the launcher and the observer have to be set up during construction. The launcher must
     * exist before the activity is STARTED, and the observer must see ON_START to run a deferred
     * start.
     */
    init {
        Log.e(TAG, "🔧 Initializing MobileSmsUtil")
        libAuthUtil = LoginAuthUtil(context)
        libAuthUtil.register()
        registerResultLauncher()
        checkGooglePlayServices(context)
        setupLifecycleObserver()
    }

    /**
     * registerForActivityResult throws if the activity is already STARTED or later. The exception
     * is caught and resultLauncherSMS stays uninitialized, so launchConsentDialog falls back to
     * startActivityForResult.
     */
    fun registerResultLauncher() {
        Log.e(TAG, "📝 Registering ActivityResultLauncher for SMS")
        try {

            // Register the result launcher for SMS
            resultLauncherSMS = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> onActivityResult(this, result) }

            Log.e(TAG, "✅ ActivityResultLauncher registered")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to register ActivityResultLauncher: ${e.message}", e)
        }
    }

    fun getLoginAuthUtil(): LoginAuthUtil {
        return libAuthUtil
    }

    private fun setupLifecycleObserver() {
        // This observer stays attached for the activity's whole life. It drives the deferred
        // start, the check after the dialog returns, and teardown.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                Log.e(TAG, "🔄 Lifecycle event: $event, current state: ${activity.lifecycle.currentState}")

                when (event) {
                    Lifecycle.Event.ON_START -> {
                        Log.e(TAG, "✅ Activity STARTED - SMS consent can now be initiated")

                        if (shouldStartSmsConsentWhenReady) {
                            shouldStartSmsConsentWhenReady = false
                            Log.e(TAG, "🚀 Auto-starting delayed SMS consent")
                            startSmsUserConsentInternal()
                        }
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        Log.e(TAG, "📱 Activity RESUMED")

                        // After returning from consent dialog
                        if (isConsentInProgress) {
                            val timeSinceLaunch = System.currentTimeMillis() - consentLaunchTime
                            Log.e(TAG, "⚠️ Activity resumed while consent in progress")
                            Log.e(TAG, "⏱️ Time since consent launch: ${timeSinceLaunch}ms")

                            // This 1500 ms check is not stored in consentTimeoutRunnable, so
                            // cancelConsentTimeout cannot remove it. If a result clears the flag
                            // first, the check does nothing. Otherwise handleConsentTimeout runs
                            // 1.5 s after the resume and either retries or reports failure.
                            mainHandler.postDelayed(Runnable {
                                if (isConsentInProgress) {
                                    Log.e(TAG, "❌ No result callback received - triggering timeout")
                                    handleConsentTimeout()
                                }
                            }, 1500)
                        }
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        Log.e(TAG, "⏸️ Activity PAUSED")
                        if (isConsentInProgress) {
                            Log.e(TAG, "📋 Consent dialog likely appeared")
                            // The user is reading the dialog; the resume check takes over.
                            cancelConsentTimeout()
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        Log.e(TAG, "💀 Activity DESTROYED - cleaning up")
                        // cleanup also drops the callback, so nothing is reported after the
                        // activity is destroyed.
                        cleanup()
                    }

                    else -> {
                        Log.d(TAG, "Lifecycle state: ${activity.lifecycle.currentState}")
                    }
                }
            }
        })
    }

    /**
     * Can be called before the activity starts; the request is then held until the next ON_START.
     * Every automatic retry also comes back through here.
     */
    fun startSmsUserConsent() {
        Log.e(TAG, "🚀 SMS User Consent requested")

        // Check if activity is ready
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            startSmsUserConsentInternal()
        } else {
            Log.e(TAG, "⏳ Activity not ready - will start when STARTED")
            shouldStartSmsConsentWhenReady = true
        }
    }

    private fun startSmsUserConsentInternal() {
        Log.e(TAG, "🚀 === STARTING SMS CONSENT ===")
        Log.e(TAG, "Retry count: $consentRetryCount")

        smsConsentStartTime = System.currentTimeMillis()
        isConsentInProgress = false  // Reset before starting
        // Clears any timer left from an earlier attempt so that it cannot fire during this one.
        cancelConsentTimeout()

        // Final check
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.e(TAG, "❌ Activity not ready")
            smsOTPCallback?.onComplete(false, "Activity not ready")
            return
        }

        // Start SMS User Consent
        SmsRetriever.getClient(activity).startSmsUserConsent(null)
            .addOnSuccessListener {
                Log.e(TAG, "✅ SMS User Consent started")
                registerSmsReceiver()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "❌ Failed to start SMS consent: ${e.message}", e)
                smsOTPCallback?.onComplete(false, "Failed to start: ${e.message}")
            }
    }

    /**
     * Besides removing the old receiver, the unregister call also clears isConsentInProgress and
     * the timeout.
     */
    private fun registerSmsReceiver() {
        Log.e(TAG, "📡 Registering SMS receiver")

        // Always unregister first to avoid duplicates
        unregisterSmsReceiver()

        smsVerificationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.e(TAG, "📨 SMS BroadcastReceiver triggered")

                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    // A broadcast without extras is ignored.
                    val extras = intent.extras ?: return
                    val status =
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                            extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
                        else
                            extras.getParcelable<Status>(SmsRetriever.EXTRA_STATUS)

                    Log.e(TAG, "📊 Status: ${status?.statusCode?.toString() ?: "null"}")

                    // A null status, or any code other than SUCCESS and TIMEOUT, falls through
                    // without action and leaves the receiver registered.
                    when (status?.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            Log.e(TAG, "✅ SMS Retriever SUCCESS")

                            // Prevent duplicate processing
                            if (isConsentInProgress) {
                                Log.e(TAG, "⚠️ Consent already in progress")
                                return
                            }

                            val consentIntent =
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                                    extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                                else
                                    extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)

                            // A SUCCESS that carries no consent intent is dropped without a
                            // callback.
                            if (consentIntent != null) {
                                Log.e(TAG, "📋 Launching consent dialog")
                                launchConsentDialog(consentIntent)
                            }
                        }

                        // TIMEOUT reports failure and does not retry. The retry budget covers only
                        // consent-screen timeouts and cancellations.
                        CommonStatusCodes.TIMEOUT -> {
                            Log.e(TAG, "⏰ SMS Retriever timeout")
                            smsOTPCallback?.onComplete(false, "SMS timeout")
                            unregisterSmsReceiver()
                        }
                    }
                }
            }
        }

        try {
            // SEND_PERMISSION limits delivery to senders that hold that permission.
            // RECEIVER_EXPORTED is needed because the broadcast comes from the Google Play
            // services process. With a null handler, onReceive runs on the main thread.
            ContextCompat.registerReceiver(
                activity,
                smsVerificationReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            Log.e(TAG, "✅ SMS receiver registered")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to register receiver: ${e.message}", e)
        }
    }

    private fun launchConsentDialog(consentIntent: Intent) {
        Log.e(TAG, "🚀 === LAUNCHING CONSENT DIALOG ===")

        // Check activity state
        if (activity.isFinishing || activity.isDestroyed) {
            Log.e(TAG, "❌ Activity finishing/destroyed")
            return
        }

        // Prevent duplicate launch
        if (isConsentInProgress) {
            Log.e(TAG, "❌ Consent already in progress")
            return
        }

        try {
            // Set state flags before launching
            isConsentInProgress = true
            consentLaunchTime = System.currentTimeMillis()

            Log.e(TAG, "🎯 Launching consent...")

            // Launch using ActivityResultLauncher
            if (::resultLauncherSMS.isInitialized) {
                Log.e(TAG, "📱 Using ActivityResultLauncher")
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                resultLauncherSMS.launch(consentIntent)
            } else {
                // Fallback to traditional method
                Log.e(TAG, "📱 Using traditional startActivityForResult")
                // This matches SMS_CONSENT_REQUEST. On this path the result reaches only the
                // activity, so the activity has to forward onActivityResult to
                // handleActivityResult or the timeout fires instead.
                activity.startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
            }

            Log.e(TAG, "✅ Consent dialog launched")

            // Start timeout
            startConsentTimeout()

        } catch (e: Exception) {
            // When the launch throws, no retry is scheduled and the retry counter does not change.
            Log.e(TAG, "❌ Failed to launch: ${e.message}", e)
            isConsentInProgress = false
            cancelConsentTimeout()
            smsOTPCallback?.onComplete(false, "Failed to launch dialog")
        }
    }

    private fun startConsentTimeout() {
        Log.e(TAG, "⏰ Starting timeout timer (${CONSENT_TIMEOUT_MS}ms)")

        // Only one timer exists at a time: the old runnable is removed before the new one is
        // posted.
        cancelConsentTimeout()

        consentTimeoutRunnable = Runnable {
            Log.e(TAG, "⏰ === TIMEOUT TRIGGERED ===")
            handleConsentTimeout()
        }
        mainHandler.postDelayed(consentTimeoutRunnable, CONSENT_TIMEOUT_MS)
    }

    /**
     * removeCallbacks needs the same Runnable instance, which is why the reference is kept and
     * then cleared.
     */
    private fun cancelConsentTimeout() {
        if (consentTimeoutRunnable != null) {
            Log.e(TAG, "❌ Canceling timeout timer")
            mainHandler.removeCallbacks(consentTimeoutRunnable)
            consentTimeoutRunnable = null
        }
    }

    /**
     * Both the 8 s timer and the 1.5 s resume check end up here. With maxRetryCount 2: the first
     * call sees 0 < 2, sets the count to 1 and retries in 2 s. The second call sets it to 2 and
     * retries. The third call finds 2 is not < 2, so the callback gets "SMS consent failed after 2
     * attempts" and the receiver is removed.
     */
    private fun handleConsentTimeout() {
        Log.e(TAG, "💥 === CONSENT TIMEOUT HANDLER ===")
        Log.e(TAG, "isConsentInProgress: $isConsentInProgress")
        Log.e(TAG, "consentRetryCount: $consentRetryCount")

        isConsentInProgress = false
        cancelConsentTimeout()

        // Retry if allowed
        if (consentRetryCount < maxRetryCount) {
            consentRetryCount++
            Log.e(
                TAG,
                "🔄 RETRYING consent (attempt $consentRetryCount/$maxRetryCount)"
            )

            // Retry after a delay
            mainHandler.postDelayed(Runnable {
                // If the activity is below STARTED when the 2 s delay ends, the retry is deferred
                // to ON_START.
                startSmsUserConsent()
            }, 2000)
        } else {
            Log.e(TAG, "❌ MAX RETRIES REACHED")
            smsOTPCallback?.onComplete(
                false,
                "SMS consent failed after $consentRetryCount attempts"
            )

            unregisterSmsReceiver()
        }
    }

    /**
     * Public so that the hosting activity can forward its onActivityResult to it.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(TAG, "🎯 === TRADITIONAL ACTIVITY RESULT ===")
        Log.e(TAG, "Request code: $requestCode")
        Log.e(TAG, "Result code: $resultCode")

        if (requestCode == SMS_CONSENT_REQUEST) {
            Log.e(TAG, "✅ SMS consent result received via onActivityResult")
            handleSmsConsentResult(resultCode, data)
        }
    }

    /**
     * Both result routes end here. State is cleared first, so a late timer or resume check finds
     * nothing in progress.
     */
    private fun handleSmsConsentResult(resultCode: Int, data: Intent?) {
        Log.e(TAG, "🎯 === SMS CONSENT RESULT HANDLER ===")
        Log.e(TAG, "Result code: $resultCode")
        Log.e(TAG, "RESULT_OK = ${Activity.RESULT_OK}")
        Log.e(TAG, "RESULT_CANCELED = ${Activity.RESULT_CANCELED}")
        Log.e(TAG, "Intent data: $data")
        Log.e(
            TAG,
            "Time since launch: ${System.currentTimeMillis() - consentLaunchTime}ms"
        )

        isConsentInProgress = false
        cancelConsentTimeout()

        when (resultCode) {
            Activity.RESULT_OK -> {
                Log.e(TAG, "✅ User approved SMS consent!")

                consentRetryCount = 0 // Reset on success

                try {
                    // Get SMS message
                    val smsMessage =
                        data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

                    Log.e(TAG, "📨 SMS message: ${if (smsMessage != null) "[hidden]" else "null"}")

                    // Extract OTP
                    val otp: String? = if (smsMessage != null) {
                        getOtpFromMessage(smsMessage)
                    } else null

                    Log.e(TAG, "🔑 Extracted OTP: ${if (otp != null) "[hidden]" else "null"}")

                    // On success the receiver is removed. If extraction yields nothing, the
                    // receiver stays registered and no retry is scheduled.
                    if (otp != null && otp.isNotEmpty()) {
                        Log.e(TAG, "✅ SUCCESS! OTP received")
                        smsOTPCallback?.onComplete(true, otp)
                        unregisterSmsReceiver()
                    } else {
                        Log.e(TAG, "❌ Failed to extract OTP")
                        smsOTPCallback?.onComplete(false, "Could not extract OTP")

                    }

                } catch (e: Exception) {
                    Log.e(TAG, "❌ Error: ${e.message}", e)
                    smsOTPCallback?.onComplete(false, "Error: ${e.message}")
                    unregisterSmsReceiver()
                }
            }

            Activity.RESULT_CANCELED -> {
                Log.e(TAG, "❌ SMS consent CANCELED")

                // Auto-retry on cancel
                if (consentRetryCount < maxRetryCount) {
                    consentRetryCount++
                    Log.e(
                        TAG,
                        "🔄 Auto-retry after cancel ($consentRetryCount/$maxRetryCount)"
                    )

                    mainHandler.postDelayed(Runnable {
                        startSmsUserConsent()
                    }, 2000)
                } else {
                    Log.e(TAG, "❌ Giving up after cancellations")
                    smsOTPCallback?.onComplete(false, "SMS consent canceled")


                    unregisterSmsReceiver()
                }
            }

            else -> {
                // Any other result code ends the flow without a retry.
                Log.e(TAG, "❌ Unknown result: $resultCode")
                smsOTPCallback?.onComplete(false, "Unknown result: $resultCode")

                unregisterSmsReceiver()
            }
        }
    }

    fun unregisterSmsReceiver() {
        Log.e(TAG, "🔌 Unregistering SMS receiver")

        // The IllegalArgumentException case covers a receiver object whose registerReceiver call
        // threw. The flag and timer are cleared even when no receiver object exists.
        if (smsVerificationReceiver != null) {
            try {
                activity.unregisterReceiver(smsVerificationReceiver)
                Log.e(TAG, "✅ SMS receiver unregistered")
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "⚠️ Receiver not registered")
            }
            smsVerificationReceiver = null
        }

        // Clean up all flags
        isConsentInProgress = false
        cancelConsentTimeout()
    }

    fun cleanup() {
        Log.e(TAG, "🧹 Cleanup")

        // Removes every runnable posted through mainHandler, including pending 2 s retries and 1.5
        // s resume checks that cancelConsentTimeout does not track. With the callback set to null,
        // all later reports do nothing.
        mainHandler.removeCallbacksAndMessages(null)
        cancelConsentTimeout()
        unregisterSmsReceiver()

        smsOTPCallback = null
        shouldStartSmsConsentWhenReady = false
    }

    // Helper methods
    private fun getOtpFromMessage(message: String): String? {
        // The patterns are tried in order and the first match wins; CASE_INSENSITIVE lets "OTP"
        // and "Code" match. For "Your OTP is 482913", the first pattern fails because "is" stands
        // between OTP and the digits, so the second pattern returns 482913. "Code:5521" matches
        // the first pattern and yields 5521.
        Log.e(TAG, "🔍 Extracting OTP from message")

        val patterns = listOf(
            "(?:code|otp|pin)[:\\s]*(\\d{4,8})",
            "\\b(\\d{4,8})\\b",
            "(\\d{4,8})(?:\\s|$)"
        )

        for (pattern in patterns) {
            val matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(message)
            if (matcher.find()) {
                val extractedOtp = matcher.group(1) ?: matcher.group(0)
                Log.e(TAG, "✅ Found OTP")
                return extractedOtp
            }
        }

        Log.e(TAG, "❌ No OTP found")
        return null
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. For a user-resolvable error it shows the
     * Play services dialog. The cast to Activity holds for the AppCompatActivity passed from init,
     * but would throw for a context that is not an activity.
     */
    fun checkGooglePlayServices(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()

        val statusCode = googleApiAvailability.isGooglePlayServicesAvailable(
            context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )

        if (statusCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(statusCode)) {
                googleApiAvailability.getErrorDialog(
                    context as Activity,
                    statusCode,
                    2404,
                    null
                )
                    ?.show()
            } else {
                Log.e(TAG, "❌ Google Play Services not supported")
            }
            return false
        }

        Log.e(TAG, "✅ Google Play Services available")
        return true
    }

    /**
     * Starts a fresh run with the full retry budget. Like startSmsUserConsent, it waits for
     * ON_START if the activity is below STARTED.
     */
    fun retryConsent() {
        Log.e(TAG, "🔄 Manual retry")
        consentRetryCount = 0
        isConsentInProgress = false
        cancelConsentTimeout()
        startSmsUserConsent()
    }
}
