/*
 * Runs the backend login-signup call and applies its reply. requestLoginSignup sends the stored
 * profile fields plus the app's package name through ConfigManager, wrapping the caller's callback
 * in a ResponseCallbackAction. onNetworkCallComplete parses a reply, writes the returned user into
 * LoginSharedPrefUtil, sets LOGIN_COMPLETE and then reports success. Otherwise it reports a
 * failure that carries the raw response.
 */
package com.login.util;

import android.app.Activity;

import com.config.config.ConfigManager;
import com.google.gson.JsonObject;
import com.helper.callback.Response;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;

import java.util.HashMap;
import java.util.Map;

public class LoginNetworkManager {

    /**
     * Sends the signed-in user (as LoginUtil.saveData stored it) to the backend; its record completes the login.
     */
    public static void requestLoginSignup(Activity activity, Boolean isProfileUpdate, Response.Callback<LibLoginModelLoginUser> callback) {
        // Each value is whatever LoginSharedPrefUtil holds now, so the stored fields must be
        // written before this call.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", LoginSharedPrefUtil.getString(LoginSharedPrefUtil.UID));
        params.put("name", LoginSharedPrefUtil.getString(LoginSharedPrefUtil.NAME));
        params.put("email", LoginSharedPrefUtil.getString(LoginSharedPrefUtil.EMAIL));
        params.put("image", LoginSharedPrefUtil.getString(LoginSharedPrefUtil.IMAGE));
        params.put("phone", LoginSharedPrefUtil.getString(LoginSharedPrefUtil.PHONE));
        params.put("provider", LoginSharedPrefUtil.getString(LoginSharedPrefUtil.PROVIDER));
        params.put("application_id", activity.getPackageName());
        ConfigManager.getInstance().getData(1, "login_host", "login-signup", params, new ResponseCallbackAction(callback));
    }

    public static void onNetworkCallComplete(Response.Callback callback, boolean status, String response) {
        try {
            // A failed status skips parsing, which leaves body null so the next check reports a
            // failure.
            JsonObject body = status ? LoginSdk.getGson().fromJson(response, JsonObject.class) : null;
            // No body, a status other than "success", or no data key each count as a failure; for
            // example {"status":"error"} fails the status test. A missing status key throws and is
            // caught below.
            if (body == null || !"success".equals(body.get("status").getAsString()) || !body.has("data")) {
                callback.onFailure(new Exception("Response Error : " + response));
                return;
            }
            // Stored values are replaced with the backend's, so the backend's uuid becomes the
            // UID.
            LibLoginModelLoginUser user = LoginSdk.getGson().fromJson(body.get("data"), LibLoginModelLoginUser.class);
            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.UID, user.getUuid());
            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.NAME, user.getName());
            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.EMAIL, user.getEmail());
            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.IMAGE, user.getImage());
            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.PHONE, user.getPhone());
            // Set after all fields are stored and before the callback, so isUserLoginComplete
            // already returns true inside onSuccess.
            LoginSharedPrefUtil.setBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE, true);
            callback.onSuccess(user);
        } catch (RuntimeException e) {
            callback.onFailure(new Exception("Response Error : " + response, e));
        }
    }
}
