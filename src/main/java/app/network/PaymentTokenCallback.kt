/*
 * Serves two unrelated callbacks through three untyped fields whose meaning depends on which
 * method is called. As a network callback it parses a token response into the payment API and
 * passes it to a success callback, or reports a get-token failure with user and package details.
 * As a task continuation it checks the installation-token and installation-ID tasks. It then opens
 * and configures an HTTP connection to the realtime config URL, returning either the connection or
 * a failed task. For the first use the fields hold the payment API, the success handler and the
 * payment activity; for the second they hold the realtime client and the two tasks.
 */
package app.network

import android.text.TextUtils
import android.util.Log
import checkout.TokenResponse
import com.config.config.ConfigManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.login.LoginSdk
import com.payment.activity.PMTStartPaymentActivity
import com.payment.util.PMTNetworkApi
import com.google.firebase.installations.InstallationTokenResult
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

public  class PaymentTokenCallback(val first: Any?, val second: Any?, val third: Any?) : Continuation<Any?, Any?>, ConfigManager.OnNetworkCall {

    override fun onComplete(isSuccess: Boolean, result: String?) {
        val api = first as PMTNetworkApi
        // The success callback is used only on the success path, where a null one throws. Success
        // needs both the flag and a non-empty body, so a null or empty body with isSuccess true is
        // handled as a failure.
        val successCallback = second as app.events.CallbackHandler?

        if (isSuccess && !TextUtils.isEmpty(result))
        {
            val gson = api.gson

            val tokenResponse = gson.fromJson(result, TokenResponse::class.java)
            // The parsed token is stored on the api before the callback runs, so it is already in
            // place when the callback is invoked.
            api.tokenModel = tokenResponse
            successCallback!!.onSuccess(tokenResponse)
        }
        else
        {
            // The exception is created only to print its stack trace. It is never thrown, so
            // execution continues to the failure report.
            Exception("API Failed : get-token").printStackTrace()
            val endpoint = "get-token"
            val failureTitle = PMTNetworkApi.getFailureTitle(endpoint)
            // `third` is cast only on this failure path, so the success path works whatever it
            // holds.
            val activity = third as PMTStartPaymentActivity
            val userFirebaseId = LoginSdk.getUserFirebaseId(activity)
            val packageName = activity.getPackageName()

            // The details pass the constant 200 as the status and include the raw body `result`.
            api.reportFailure(activity, 1, failureTitle, PMTNetworkApi.getFailureDetails(1, endpoint, userFirebaseId, 200, packageName, result))
        }

    }

    // Opens the realtime config connection once the installation token and ID are available.
    override fun then(task: Task<Any?>): Any? {
        val handler = first as ConfigRealtimeHttpClient
        val tokenTask = second as Task<*>
        // The token task is checked before the ID task, so when both have failed only the token
        // failure is reported.
        if (!tokenTask.isSuccessful) {
            return Tasks.forException<HttpURLConnection>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.exception))
        }
        val idTask = third as Task<*>
        if (!idTask.isSuccessful) {
            return Tasks.forException<HttpURLConnection>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.exception))
        }

        var url: URL? = null
        val connection: HttpURLConnection
        try {

            try {
                url = URL(handler.getRealtimeURL(handler.namespace))
            } catch (e: MalformedURLException) {
                Log.e("FirebaseRemoteConfig", "URL is malformed")
            }
            connection = url!!.openConnection() as HttpURLConnection
            // Both task results are read only after the success checks above have passed.
            val tokenResult = tokenTask.getResult() as InstallationTokenResult
            val token = tokenResult.token
            val installationId = idTask.getResult() as String?
            handler.setRequestParams(connection, installationId, token)
        } catch (e: IOException) {
            // I/O errors from opening or configuring the connection become a failed task instead
            // of propagating to the caller.
            return Tasks.forException<HttpURLConnection>(FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e))
        }
        // On success the caller receives the configured connection wrapped in a completed task.
        return Tasks.forResult(connection)

    }


}
