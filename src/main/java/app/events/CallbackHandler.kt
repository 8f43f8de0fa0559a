/*
 * Implements several listener interfaces, each working on different types of objects held in key
 * and value. apply loads stored events for a TransportContext, tops the list up with events of
 * other priorities and attaches their metadata. onComplete(Task) hands a token task to LoginSdk.
 * onSuccess routes a sign-in or payment result by kind. onComplete(Boolean, String) parses a
 * subscription reply, stores the subscribed flag, switches ads and reports to a
 * SubscriptionCallback. Every entry point casts key and value without checks, so a handler built
 * with types that do not match its entry point throws ClassCastException.
 */
package app.events

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import checkout.TokenResponse
import com.adssdk.AdsSDK
import com.config.config.ConfigManager
import com.config.config.ConfigPreferences
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler
import com.firebase.ui.auth.viewmodel.email.EmailProviderResponseHandler
import com.firebase.ui.auth.viewmodel.phone.PhoneProviderResponseHandler
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.gson.reflect.TypeToken
import com.login.LoginSdk
import com.payment.activity.PMTStartPaymentActivity
import com.payment.model.PMTSubscribePlanDataModel
import com.payment.model.PMTSubscribePlanModel
import com.payment.util.PMTNetworkApi
import com.payment.util.PaymentResultListener
import com.payment.util.SubscriptionHelper
import view.holder.ViewHolder

/**
 * Shared callback for several listeners; [kind] selects which branch [onSuccess] runs,
 * while [key] and [value] hold the objects the chosen branch works on.
 */
class CallbackHandler(
    @JvmField val kind: Int,
    @JvmField val key: Any?,
    @JvmField val value: Any?,
) : EventStore.DatabaseOperation<Any?, Any?>, OnSuccessListener<Any?>, OnCompleteListener<Any?>,
    PaymentResultListener<Any?>, ConfigManager.OnNetworkCall {

    /**
     * Loads events for the context's own priority first, then fills the remaining capacity from
     * the other priorities in Priority.values() order; for example, with maxItems 100 and 70
     * first-pass events, the next priority is asked for 30.
     */
    override fun apply(o: Any?): Any? {
        // Requires o to be a SQLiteDatabase, key an EventStore and value a TransportContext.
        val sqLiteDatabase = o as SQLiteDatabase
        val eventStore = key as EventStore
        val eventStoreConfig = eventStore.config
        val eventBackendMaxItems = eventStoreConfig.maxItems()

        val transportContext = value as TransportContext

        // Later steps add to and replace items in this list, so loadEvents must return a mutable
        // list.
        var events = eventStore.loadEvents(sqLiteDatabase, transportContext, eventBackendMaxItems)

        val priorities = Priority.values()
        for (priority in priorities) {
            // This priority was already loaded above, so it is skipped to avoid fetching the same
            // events twice.
            if (priority == transportContext.priority) {
                continue
            }

            // Recomputed on each pass because events grows after every priority is added.
            val remainingEventsToFetch = eventStoreConfig.maxItems() - events.size

            // enough events have been fetched
            if (remainingEventsToFetch <= 0) {
                break
            }

            val builder = TransportContext.builder()
            builder.setBackendName(transportContext.backendName)
            if (priority == null) {
                throw NullPointerException("Null priority")
            }
            builder.setPriority(priority)
            // Copies the backend name and extras so the new context differs from the original only
            // by priority.
            builder.setExtras(transportContext.extras)

            // add new list of events based on priority ( now it has events of different priorities )
            events.addAll(
                eventStore.loadEvents(
                    sqLiteDatabase,
                    builder.build(),
                    remainingEventsToFetch
                )
            )
        }

        // map event ids to matching metadata
        val eventIdToMetadata: MutableMap<Long, MutableSet<EventStore.EventMetadata>> = HashMap()

        // start building up the IN clause for the where
        val where = StringBuilder("event_id IN (")
        // Joins the event ids with commas, so ids 3, 7 and 9 give "event_id IN (3,7,9)".
        for (i in events.indices) {
            where.append(events[i].id)
            if (i < events.size - 1) {
                where.append(',')
            }
        }
        where.append(')')

        // query for metadata
        sqLiteDatabase.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            where.toString(),
            null, // selection args
            null, // group by
            null, // having
            null
        ) // order by
            .use { metadataCursor ->
                while (metadataCursor.moveToNext()) {
                    // Groups metadata rows by event id, creating the set the first time an id
                    // appears.
                    val eventId = metadataCursor.getLong(0)
                    var eventMetadata = eventIdToMetadata[eventId]
                    if (eventMetadata == null) {
                        eventMetadata = HashSet()
                        eventIdToMetadata[eventId] = eventMetadata
                    }

                    eventMetadata!!.add(EventStore.EventMetadata(metadataCursor.getString(1), metadataCursor.getString(2)))
                }
            }

        // build up all the events with metadata if it exists
        for (i in events.indices) {
            val event = events[i]
            // Events without metadata rows are left unchanged.
            if (eventIdToMetadata.containsKey(event.id)) {
                val eventWithMetadataBuilder = event.event.toBuilder()
                for (eventMetadata in eventIdToMetadata[event.id]!!) {
                    eventWithMetadataBuilder.addMetadata(eventMetadata.key, eventMetadata.value)
                }

                // Replaces the entry at the same index, so list order and the stored id and
                // transport context are kept.
                events[i] = EventWithMetadata(
                    event.id,
                    event.transportContext,
                    eventWithMetadataBuilder.build()
                )
            }
        }

        // The result lists the context's own priority first, followed by the other priorities in
        // enum order.
        return events
    }

    /**
     * Expects key to be the LoginSdk and value its OnAccessTokenComplete, and passes the task
     * through unchanged.
     */
    override fun onComplete(task: Task<Any?>) {
        LoginSdk.onAccessTokenTaskComplete(key as LoginSdk, value as LoginSdk.OnAccessTokenComplete, task)
    }

    override fun onSuccess(`object`: Any?) {
        // Kinds 1, 2 and 4 have their own branches; every other kind, 3 included, falls through to
        // the phone handler.
        when (kind) {
            1 -> {
                // Kind 1 takes the provider id from the ViewHolder held in value and the new-user
                // flag from the AuthResult.
                val signInResult = `object` as AuthResult
                (key as GenericIdpSignInHandler).handleSuccess(
                    (value as ViewHolder).providerId,
                    signInResult.user,
                    signInResult.credential,
                    signInResult.additionalUserInfo.isNewUser
                )
            }

            2 -> (key as EmailProviderResponseHandler).handleSuccess(value as IdpResponse, `object` as AuthResult)

            4 -> {
                // The cast only checks the result type: a result that is not a TokenResponse
                // throws before any progress is shown.
                `object` as TokenResponse
                val activity = key as PMTStartPaymentActivity
                Log.e("PaymentProcess", "callTokenAPI success")
                activity.showProgress("Create Payment Id")
                val subscribePlanModel: PMTSubscribePlanModel = activity.subscribePlanModel
                val api = value as PMTNetworkApi
                // Starts creating the payment id, with a callback built from the same activity and
                // api.
                api.createPaymentId(activity, subscribePlanModel, PMTStartPaymentActivity.PaymentIdCallback(activity, api))
            }

            else -> (key as PhoneProviderResponseHandler).handleSuccess(value as IdpResponse, `object` as AuthResult)
        }
    }

    /**
     * value must be a SubscriptionCallback; key is cast to Context only when the reply parses to a
     * model.
     */
    override fun onComplete(isSuccess: Boolean, result: String?) {
        Log.e("PMT", result.toString())
        val subscriptionCallback = value as SubscriptionHelper.SubscriptionCallback

        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the parser.
        if (isSuccess && !TextUtils.isEmpty(result)) {
            val modelType = object : TypeToken<PMTSubscribePlanDataModel>() {}.type
            val dataModel = ConfigManager.getGson().fromJson<PMTSubscribePlanDataModel>(result, modelType)


            // Gson yields null for a JSON "null" body, and that case is reported through onError.
            if (dataModel != null) {
                val context = key as Context
                // The stored flag and the ads switch are opposites: a subscribed user gets ads
                // turned off.
                ConfigPreferences.putBoolean(context, "_pmt_cred_isUserSubscribe", dataModel!!.isUserSubscribed)
                AdsSDK.setAdsEnable(context, !dataModel!!.isUserSubscribed)

                if (dataModel!!.isUserSubscribed) {
                    // Clears the plan list on the object returned by clone before serializing it,
                    // so the plan list is not stored.
                    val clone = dataModel.clone
                    clone.subscribePlanModels = null

                    try {
                        ConfigPreferences.setString(
                            context,
                            "".lowercase(), ConfigManager.getGson().toJson(clone)
                        )
                    } catch (exception: Exception) {
                        // A failure while storing is only printed, and the callback below still
                        // runs.
                        exception.printStackTrace()
                    }

                }
                // Reached for both subscribed and unsubscribed users once parsing succeeds.
                subscriptionCallback.onSuccess(dataModel)
            } else {
                subscriptionCallback.onError(Exception("PMTSubscribePlanDataModel is Null"))
            }
        } else {
            // Covers a failed call and an empty body; the message includes the raw result, which
            // reads "null" when none was given.
            subscriptionCallback.onError(Exception("Response Error : $result"))
        }

    }
}
