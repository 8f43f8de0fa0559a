/*
 * Reads and writes the login module's keys in one private SharedPreferences file named lib_login.
 * Profile fields are plain strings stored under the public key constants. The prime-user list and
 * the login request status are stored as JSON text and are parsed into model objects with
 * LoginSdk's Gson when read. Every call reaches the file through LoginSdk's context, so LoginSdk
 * must be set up before any method here is used.
 */
package com.login.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.login.LoginSdk;
import com.login.model.LibPrimeActivatedUsers;
import com.login.model.LoginRequestStatus;

/**
 * The login module's stored state: the signed-in user and the raw backend answers it caches.
 */
public class LoginSharedPrefUtil {
    public static final String LOGIN_COMPLETE = "login_complete";
    public static final String UID = "uid";
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String IMAGE = "image";
    public static final String PHONE = "phone";
    public static final String PROVIDER = "provider";
    public static final String CLASS_ID = "class_id";
    public static final String METADATA_VERSION = "metadata_version";
    private static final String PRIME_USERS = "prime_users";
    private static final String PROFILE_METADATA = "profile_metadata";
    private static final String LOGIN_REQUEST_STATUS = "login_request_status";

    /**
     * The file is looked up on every call. Android keeps one instance per file name, so the lookup
     * is cheap. apply() updates that instance in memory at once and writes to disk later.
     */
    private static SharedPreferences prefs() {
        return LoginSdk.getInstance().getContext().getSharedPreferences("lib_login", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * A null value is stored as an empty string, so readers cannot tell a cleared field from one
     * that was never set.
     */
    public static void setString(String key, String value) {
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }

    /**
     * A missing key reads as an empty string, which Gson parses to null, so callers must handle a
     * null model.
     */
    public static LoginRequestStatus getLoginRequestStatusJsonModel(Context context) {
        return LoginSdk.getGson().fromJson(getString(LOGIN_REQUEST_STATUS), LoginRequestStatus.class);
    }

    /**
     * Returns true only when the stored text is exactly "2". A missing value reads as "" and gives
     * false.
     */
    public static boolean isLibLoginMetadataVersion2() {
        return "2".equals(getString(METADATA_VERSION));
    }

    public static void setLibPrimeActivatedUsers(String data) {
        setString(PRIME_USERS, data);
    }

    public static LibPrimeActivatedUsers getLibPrimeActivatedUsers(Context context) {
        return LoginSdk.getGson().fromJson(getString(PRIME_USERS), LibPrimeActivatedUsers.class);
    }

    public static void setDataProfileMetadataSelectModels(String data) {
        setString(PROFILE_METADATA, data);
    }

    /**
     * An unset class id reads as "" and is reported as "0". A stored "5" is returned as it is.
     */
    public static String getClassId() {
        String classId = getString(CLASS_ID);
        return classId.isEmpty() ? "0" : classId;
    }
}
