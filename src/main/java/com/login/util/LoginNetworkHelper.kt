/*
 * Sends login-related requests through ConfigManager.getData and turns each raw string reply into
 * a model for a callback. Each request method builds a parameter map and calls getData with a host
 * and endpoint name. In the reply lambda, a false status or empty body is treated as an error;
 * otherwise the body is parsed with Gson, and two replies are also cached in LoginSharedPrefUtil.
 * Metadata requests go through a private helper that checks connectivity and unwraps a JSON string
 * nested in the reply. A companion singleton and static handlers give callers that run getData
 * themselves the same parse-and-report path.
 */
package com.login.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.config.R
import com.config.config.ConfigManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.helper.callback.Response
import com.helper.util.BaseUtil
import com.login.LoginSdk
import com.login.model.LIBLoginMetadataResultLogin
import com.login.model.LIBLoginUserDelete
import com.login.model.LibLoginSignUpResponseFastResult
import com.login.model.LoginRequestStatus
import com.login.model.LoginUserDataSelectModelServer
import org.json.JSONObject
import java.util.HashMap
import java.util.TreeMap

class LoginNetworkHelper {
    private val gson: Gson = ConfigManager.getGson()

    /**
     * T is fixed by typeToken, so each caller gets a typed model from the shared data-store
     * endpoint without writing its own parser.
     */
    private fun <T> getDataFromJsonDataStore(activity: Activity, apiHost: String, params: MutableMap<String?, String>,
                                             typeToken: TypeToken<T>, callback: Response.Callback<T>) {
        // Fails fast without any network call when the device is offline.
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(Exception("No Internet Connection"))
            return
        }

        val configManager = LoginSdk.getInstance()?.configManager
        // getData is only reached when LoginSdk has been initialised with a ConfigManager;
        // otherwise the caller gets the "please try later" error.
        if (LoginSdk.getInstance() != null && configManager != null)
            configManager.getData(0, apiHost, "get-data-from-json-data-store", params) { status, data ->
                try {
                    if (!status || LoginUtil.isEmptyOrNull(data)) {
                        callback.onFailure(Exception("Error, Data not found"))
                        return@getData
                    }
                    // The reply is an envelope object. A missing or empty json_data field, an
                    // unparsable envelope or a null parse result all end in the same "Data not
                    // found" error, so callers cannot tell these cases apart.
                    val jsonObject = JSONObject(data)
                    // payload is carried as a JSON string inside "json_data"
                    if (!TextUtils.isEmpty(jsonObject.optString("json_data"))) {
                        // Example: the reply {"json_data":"{\"x\":1}"} is parsed twice, first as
                        // the envelope and then its inner string into T.
                        val dataModel: T? = LoginSdk.getGson().fromJson(jsonObject.optString("json_data"), typeToken.type)
                        if (dataModel != null) {
                            callback.onSuccess(dataModel)
                            return@getData
                        }
                        callback.onFailure(Exception("Error, Data not found"))
                        return@getData
                    }
                    callback.onFailure(Exception("Error, Data not found"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure(Exception("Error, Data not found"))
                }
            }
        else {
            callback.onFailure(Exception("Error, please try later."))
        }
    }

    fun addUserData(uuid: String, json: String, callback: LoginNetworkCallback<LibLoginSignUpResponseFastResult>) {
        // Parameter maps are TreeMaps, so keys reach getData in sorted order.
        val params = TreeMap<String?, String?>()
        params["uuid"] = uuid
        // The caller's JSON text is sent as a single string value under student_roll_no.
        params["student_roll_no"] = json

        ConfigManager.getInstance().getData(1,
            "host_login_fast_result",
            "add-student-roll-no-data",
            params
        ) { status, data ->
            Log.e("Login", data.toString())
            // A true status with an empty body is reported as a response error, the same as a
            // false status.
            if (status && !TextUtils.isEmpty(data)) {
                val dataModel: LibLoginSignUpResponseFastResult? = ConfigManager.getGson()
                    .fromJson(data, object : TypeToken<LibLoginSignUpResponseFastResult>() {}.type)
                if (dataModel != null) {
                    callback.onSuccess(dataModel)
                    return@getData
                }
                callback.onError(Exception("LibLoginSignUpResponseFastResult is Null"))
                return@getData
            }
            callback.onError(Exception("Response Error : $data"))
        }
    }

    /**
     * Delete the user on the server
     * @param callback
     * the callback to pass success, for data to observe the success
     * and Exception to notify the Failure.
     */
    fun deleteUser(context: Context,
                   apiHost: String,
                   apiName: String,
                   callback: LoginNetworkCallback<LIBLoginUserDelete>) {
        val params: MutableMap<String, String> = TreeMap()
        // The server identifies the user by the stored uuid plus this app's package name.
        params["uuid"] = LibLoginUtil.getUserUuid(context)
        params["application_id"] = context.packageName
        ConfigManager.getInstance().getData(1, apiHost, apiName, params) { status, data ->
            Log.e("Login", data.toString())
            if (status && !TextUtils.isEmpty(data)) {
                val dataModel: LIBLoginUserDelete? = ConfigManager.getGson()
                    .fromJson(data, object : TypeToken<LIBLoginUserDelete>() {}.type)
                if (dataModel != null) {
                    callback.onSuccess(dataModel)
                    return@getData
                }
                callback.onError(Exception("LIBLoginUserDelete is Null"))
                return@getData
            }
            callback.onError(Exception("Response Error : $data"))
        }
    }

    fun fetchPrimeUsers(context: Context, callback: LoginNetworkCallback<Boolean>) {
        val params: MutableMap<String, String> = TreeMap()
        // Sends no parameters; only the status and body decide the result.
        ConfigManager.getInstance().getData(0, "login_host", "get-prime-member-list-and-count",
            params
        ) { status, data ->
            Log.e("Login", data.toString())
            if (status && !TextUtils.isEmpty(data)) {
                // The raw body is stored unparsed and the callback only receives true, so
                // consumers must read and parse it from shared preferences.
                LoginSharedPrefUtil.setLibPrimeActivatedUsers(data)
                callback.onSuccess(true)
                return@getData
            }
            callback.onError(Exception("Response Error : $data"))
        }
    }

    /**
     * fetch user selection data from server
     * on call back notify by data model
     * if fail immediately fail notified
     */
    fun fetchUserSelectionData(callback: LoginNetworkCallback<LoginUserDataSelectModelServer>,
                               apiHost: String = "login_host"
                                ) {
        val params: MutableMap<String, String> = TreeMap()
        ConfigManager.getInstance().getData(0, apiHost, "get-profile-basic-data", params) { status, data ->
            Log.e("Login", data.toString())
            if (status && !TextUtils.isEmpty(data)) {
                // Cached before parsing, so the raw body is saved even when Gson returns null and
                // the callback gets an error.
                LoginSharedPrefUtil.setDataProfileMetadataSelectModels(data)
                val dataModel: LoginUserDataSelectModelServer? = ConfigManager.getGson()
                    .fromJson(data, object : TypeToken<LoginUserDataSelectModelServer>() {}.type)
                if (dataModel != null) {
                    callback.onSuccess(dataModel)
                    return@getData
                }
                callback.onError(Exception("LoginUserDataSelectModelServer is Null"))
                return@getData
            }
            callback.onError(Exception("Response Error : $data"))
        }
    }

    fun getLoginRequestStatus(activity: Activity, baseUrl: String?, callback: Response.Callback<LoginRequestStatus>) {
        val param = HashMap<String?, String>()
        param["version"] = activity.getString(R.string.version_metadata_login)
        param["data_type"] = "1"
    }

    fun getMetadataLoginResult(activity: Activity, callback: Response.Callback<LIBLoginMetadataResultLogin>) {
        val param = HashMap<String?, String>()
        param["version"] = activity.getString(R.string.version_metadata_login_result)
        param["data_type"] = "1"
        // Example: a saved class id of 7 gives application_id "result_login_7", so the requested
        // record varies with the stored class id.
        param["application_id"] = "result_login_" + LoginSharedPrefUtil.getClassId()
        getDataFromJsonDataStore(activity, "host_login_fast_result", param, object : TypeToken<LIBLoginMetadataResultLogin>() {}, callback)
    }


    companion object {
        @Volatile
        private var instance: LoginNetworkHelper? = null

        @JvmStatic
        fun getInstance(): LoginNetworkHelper {
            return instance ?: synchronized(this) {
                instance ?: LoginNetworkHelper().also { instance = it }
            }
        }

        /**
         * For callers that run getData themselves and pass the reply here; parsing and error
         * reporting follow the same rules as deliver.
         */
        @JvmStatic
        fun onAddUserDataResponse(callback: LoginNetworkCallback<LibLoginSignUpResponseFastResult>, status: Boolean, data: String?) =
            deliver(callback, status, data, LibLoginSignUpResponseFastResult::class.java)

        @JvmStatic
        fun onDeleteUserResponse(callback: LoginNetworkCallback<LIBLoginUserDelete>, status: Boolean, data: String?) =
            deliver(callback, status, data, LIBLoginUserDelete::class.java)

        /**
         * Caches whenever status is true and data is non-null, even an empty string, whereas
         * fetchUserSelectionData needs non-empty data. A null callback still lets the cache be
         * written.
         */
        @JvmStatic
        fun onUserSelectionResponse(callback: LoginNetworkCallback<LoginUserDataSelectModelServer>?, status: Boolean, data: String?) {
            if (status && data != null) LoginSharedPrefUtil.setDataProfileMetadataSelectModels(data)
            if (callback != null) deliver(callback, status, data, LoginUserDataSelectModelServer::class.java)
        }

        /**
         * Parses with a Class rather than a TypeToken, so generic type arguments of T are not
         * kept. A false status, an empty body or a null parse all yield "Response Error : "
         * followed by the body.
         */
        private fun <T> deliver(callback: LoginNetworkCallback<T>, status: Boolean, data: String?, type: Class<T>) {
            val model = if (status && !TextUtils.isEmpty(data)) ConfigManager.getGson().fromJson(data, type) else null
            if (model != null) callback.onSuccess(model) else callback.onError(Exception("Response Error : $data"))
        }
    }
}
