/*
 * Drives two pick-and-return flows on a host activity: a FirebaseUI Google sign-in that yields the
 * signed-in user's uid, and a Google Identity phone-number hint that yields at most the last ten
 * characters of the chosen number. register() creates both result launchers and must run first;
 * each open method fails at once with the cancelled exception when its launcher is missing. Each
 * open method stores its callback in the single shared activeCallback slot. The launcher's result
 * handler later reports success or failure to whichever callback was stored last. The companion
 * functions repeat this result handling for results that arrive outside the registered launchers.
 */
package com.login.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.config.R
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.payment.util.ResultCallback

class LoginAuthUtil(private val activity: AppCompatActivity) {

    /**
     * Shared by both flows and overwritten by every open call, so a launcher result goes to the
     * most recently stored callback; it is not cleared after delivery.
     */
    private var activeCallback: ResultCallback<String>? = null
    private var googleActivityResultLauncher: ActivityResultLauncher<Intent>? = null //open GoogleSelect UI
    private var phoneNumberActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null //open PhoneNumberHint

    /**
     * Reported when the Google flow ends without a uid or when a launcher was never registered;
     * its CANCELED code makes isPhoneAPINotWorking return false.
     */
    private val apiException = ApiException(Status(CommonStatusCodes.CANCELED, "Cancelled by user."))
    /**
     * Reported when the phone hint gives no number; its 404 code is not CANCELED, so
     * isPhoneAPINotWorking returns true for it.
     */
    private val apiFailException = ApiException(Status(404, "API failed to get response"))

    /**
     * AndroidX only allows registerForActivityResult before the activity reaches STARTED, so this
     * must be called early, for example in onCreate.
     */
    fun register() {
        // For GoogleSelect UI
        googleActivityResultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Success needs RESULT_OK, a non-null data intent and a Firebase user already
                // signed in by FirebaseUI; if any is missing, control falls through to the
                // cancelled failure below.
                val uid = FirebaseAuth.getInstance().currentUser?.uid

                if (activeCallback != null && uid != null) {
                    val callback = activeCallback ?: return@registerForActivityResult
                    callback.onSuccessCallback(uid)
                    return@registerForActivityResult
                }
            }

            activeCallback?.onFailureCallback(apiException)
            return@registerForActivityResult
        }

        // For AskPhoneNumber UI
        phoneNumberActivityResultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            try {
                val phoneNumber: String?
                val pickedNumber = if (it.data != null) Identity.getSignInClient(activity).getPhoneNumberFromIntent(it.data)
                else null
                // A null data intent skips parsing and is reported with apiFailException rather
                // than the cancelled exception.
                if (pickedNumber != null) {
                    // keep only the last PHONE_LENGTH digits
                    phoneNumber = if (pickedNumber.length > PHONE_LENGTH)
                        // Example: the 12-character "+15551234567" gives substring(2), which is
                        // "5551234567"; numbers of ten characters or fewer pass through unchanged.
                        pickedNumber.substring(pickedNumber.length - PHONE_LENGTH.coerceAtMost(pickedNumber.length))
                    else pickedNumber

                    activeCallback?.onSuccessCallback(phoneNumber)
                } else
                    activeCallback?.onFailureCallback(apiFailException)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from getPhoneNumberFromIntent reaches the callback unchanged, so
                // callers can test an ApiException with isPhoneAPINotWorking.
                activeCallback?.onFailureCallback(e)
            }
        }
    }

    /**
     * Treats every status other than CANCELED as a broken API, so the cancelled exception returns
     * false and apiFailException's 404 returns true.
     */
    fun isPhoneAPINotWorking(exception: ApiException): Boolean {
        return exception.statusCode != CommonStatusCodes.CANCELED
    }

    //---------------  For GoogleSelect UI  --------------------------------------------------------
    fun openDropInUiGoogle(callback: ResultCallback<String>) {
        if (googleActivityResultLauncher == null) {
            callback.onFailureCallback(apiException)
            return
        }

        // Stored before launching so that the registered result handler can reach it.
        activeCallback = callback
        val providers = listOf(
            AuthUI.IdpConfig.GoogleBuilder().build()
        )

        // Offers only the Google provider, styled with the app's FirebaseUI theme; the outcome
        // returns through googleActivityResultLauncher.
        val signInIntent = AuthUI
            .getInstance(FirebaseApp.getInstance())
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setTheme(R.style.FirebaseUI)
            .build()

        googleActivityResultLauncher?.launch(signInIntent)
    }

    //---------------  For PhoneNumberHint UI  ------------------------------------------------------
    fun openDropInUIPhoneNumber(callback: ResultCallback<String>) {
        if (phoneNumberActivityResultLauncher == null) {
            callback.onFailureCallback(apiException)
            return
        }

        activeCallback = callback

        val request = GetPhoneNumberHintIntentRequest.builder().build()
        // Fetching the hint intent is asynchronous. Errors at this stage go straight to the
        // callback argument, while the picker's outcome goes through activeCallback.
        Identity.getSignInClient(activity).getPhoneNumberHintIntent(request).apply {
            addOnSuccessListener(OnSuccessListener { pendingIntent ->
                try {
                    // Fails if fails to get Intent from Pending
                    val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                    phoneNumberActivityResultLauncher?.launch(intentSenderRequest)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailureCallback(e)
                }
            })
            addOnFailureListener(OnFailureListener {
                it.printStackTrace()
                callback.onFailureCallback(it)
            })
        }
    }

    //----------------------------------------------------------------------------------------------

    companion object {
        /**
         * Number of trailing characters kept from a picked phone number.
         */
        private const val PHONE_LENGTH = 10

        /**
         * Same outcome as the registered Google handler but without the data-intent check:
         * RESULT_OK plus a signed-in uid means success, and anything else gives the cancelled
         * exception.
         */
        @JvmStatic
        fun onGoogleSignInResult(util: LoginAuthUtil, result: ActivityResult) {
            val uid = FirebaseAuth.getInstance().currentUser?.uid
            if (result.resultCode == Activity.RESULT_OK && uid != null) util.activeCallback?.onSuccessCallback(uid)
            else util.activeCallback?.onFailureCallback(util.apiException)
        }

        @JvmStatic
        fun onPhoneNumberResult(util: LoginAuthUtil, result: ActivityResult) {
            try {
                // takeLast(10) keeps the final ten characters, matching the substring in
                // register(); any exception goes to the failure callback.
                util.activeCallback?.onSuccessCallback(Identity.getSignInClient(util.activity).getPhoneNumberFromIntent(result.data).takeLast(PHONE_LENGTH))
            } catch (e: Exception) {
                util.activeCallback?.onFailureCallback(e)
            }
        }

        /**
         * Launches the picker for a PendingIntent obtained elsewhere; if register() was never
         * called, nothing starts and no callback fires. The return value is Unit, typed as Any.
         */
        @JvmStatic
        fun handlePhoneNumberIntent(util: LoginAuthUtil, callback: ResultCallback<String>, pendingIntent: PendingIntent): Any {
            try {
                util.phoneNumberActivityResultLauncher?.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
            } catch (e: Exception) {
                callback.onFailureCallback(e)
            }
            return Unit
        }
    }
}
