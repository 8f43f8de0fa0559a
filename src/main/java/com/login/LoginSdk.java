/*
 * Keeps one LoginSdk bound to the application context, reads login feature switches from boolean
 * resources, and reads the signed-in user's uid, name, email, image and phone from
 * LoginSharedPrefUtil. Callers register OnLoginCallbacks with setLoginCallback and open
 * LoginActivity through openLogin. The result reaches them through updateOnLoginCallbackArrayList,
 * which empties the list on every report. deleteUser asks the backend through LoginNetworkHelper
 * and, on success, signs out of FirebaseAuth and clears the stored state. The Firebase user is
 * read at construction and again only when reInitFirebaseUser is called.
 */
package com.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.config.R;
import com.config.config.ConfigManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.login.activity.LoginActivity;
import com.login.activity.LoginMobileActivity;
import com.login.model.LIBLoginUserDelete;
import com.login.util.LoginNetworkCallback;
import com.login.util.LoginNetworkHelper;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.OnLoginCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import foundation.course.AppApplication;

/**
 * The login module's entry: its settings (from resources), the signed-in user kept in LoginSharedPrefUtil, the
 * login screen and the OnLoginCallbacks it reports to.
 */
public class LoginSdk {
    /**
     * updateOnLoginCallbackArrayList treats an exception with this message as a skip rather than a
     * failure; the comparison uses equals, so the text must match exactly.
     */
    public static final String MSG_SKIPPED = "User Action : Skipped";
    private static LoginSdk instance;
    private final Context context;
    /**
     * Each report clears this list, so a callback must be registered again to hear a later login.
     */
    private final List<OnLoginCallback> callbacks = new ArrayList<>();
    private FirebaseUser firebaseUser;
    private Picasso picasso;

    public interface OnAccessTokenComplete {
        void onAccessToken(String token);
    }

    /**
     * Keeps the application context instead of the context passed in, so the singleton holds no
     * reference to a passed Activity.
     */
    private LoginSdk(Context context) {
        this.context = context.getApplicationContext();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Rebuilds the singleton when none exists or when its context is not AppApplication.instance.
     * While AppApplication.instance is null, it returns whatever instance already exists, which
     * may be null. synchronized stops two threads from each building an instance.
     */
    public static synchronized LoginSdk getInstance() {
        if (AppApplication.instance != null && (instance == null || instance.context != AppApplication.instance)) {
            instance = new LoginSdk(AppApplication.instance);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEmailLogin() {
        return context.getResources().getBoolean(R.bool.login_email);
    }

    public boolean isGoogleLogin() {
        return context.getResources().getBoolean(R.bool.login_google);
    }

    public boolean isEnableMobileAuthentication() {
        return context.getResources().getBoolean(R.bool.login_mobile);
    }

    public boolean isEnableMobileAuthSuggestions() {
        return context.getResources().getBoolean(R.bool.login_mobile_suggestions);
    }

    public void reInitFirebaseUser() {
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    }

    public ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public static Gson getGson() {
        return ConfigManager.getGson();
    }

    /**
     * Built on first use and then reused; synchronized so that concurrent first calls share one
     * Picasso.
     */
    public synchronized Picasso getPicasso() {
        if (picasso == null) picasso = new Picasso.Builder(context).build();
        return picasso;
    }

    /**
     * True once LOGIN_COMPLETE is stored, which LoginNetworkManager.onNetworkCallComplete sets
     * after a successful backend sign-up; isLoginComplete and isRegComplete return this same
     * answer.
     */
    public boolean isUserLoginComplete() {
        return LoginSharedPrefUtil.getBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE);
    }

    public boolean isLoginComplete() {
        return isUserLoginComplete();
    }

    public boolean isRegComplete() {
        return isUserLoginComplete();
    }

    /**
     * A stored, non-empty PHONE counts as verified; onNetworkCallComplete writes PHONE from the
     * backend's user record.
     */
    public boolean isMobileVerify() {
        return !LoginSharedPrefUtil.getString(LoginSharedPrefUtil.PHONE).isEmpty();
    }

    public String getUserId() {
        return LoginSharedPrefUtil.getString(LoginSharedPrefUtil.UID);
    }

    public String getUserName() {
        return LoginSharedPrefUtil.getString(LoginSharedPrefUtil.NAME);
    }

    public String getEmailId() {
        return LoginSharedPrefUtil.getString(LoginSharedPrefUtil.EMAIL);
    }

    public String getUserImage() {
        return LoginSharedPrefUtil.getString(LoginSharedPrefUtil.IMAGE);
    }

    public static String getUserImageUrl() {
        return getInstance().context.getString(R.string.login_user_image_url);
    }

    public static String getUserFirebaseId(Context context) {
        return LoginSharedPrefUtil.getString(LoginSharedPrefUtil.UID);
    }

    /**
     * Returns this so the call can chain into openLoginPage, as LibPrimeUtil does; adding the same
     * callback twice is not filtered.
     */
    public LoginSdk setLoginCallback(OnLoginCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /**
     * Reports to every callback once: success, a skip, or a failure with the message.
     */
    public void updateOnLoginCallbackArrayList(Boolean isLoggedIn, Exception e) {
        // Copies and clears the list before calling out, so a callback that registers again during
        // its own call is kept for the next report instead of being run now or disturbing this
        // loop.
        List<OnLoginCallback> list = new ArrayList<>(callbacks);
        callbacks.clear();
        for (OnLoginCallback callback : list) {
            // A true isLoggedIn takes precedence; otherwise e's message decides: exactly
            // MSG_SKIPPED gives onLoginSkipped, and any other message gives onLoginFailure with e.
            if (isLoggedIn) {
                callback.onLoginSuccess();
            } else if (MSG_SKIPPED.equals(e.getMessage())) {
                callback.onLoginSkipped();
            } else {
                callback.onLoginFailure(e);
            }
        }
    }

    /**
     * LoginActivity.isShowViewLogin reads the isLogin extra, defaulting to true when it is absent.
     */
    public void openLogin(Context context, boolean isLogin, boolean isOpenEditProfile) {
        Intent intent = new Intent(context, LoginActivity.class)
                .putExtra("isLogin", isLogin)
                .putExtra("isOpenEditProfile", isOpenEditProfile);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // Android throws without it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openLoginPage(Activity activity, boolean isOpenEditProfile) {
        // This entry always passes isLogin as true.
        openLogin(activity, true, isOpenEditProfile);
    }

    public static void openMobileLoginV2(Activity activity) {
        activity.startActivity(new Intent(activity, LoginMobileActivity.class));
    }

    /**
     * Signs the user out here and in the stored state once the backend has deleted the account.
     */
    public static void deleteUser(Activity activity) {
        LoginNetworkHelper.getInstance().deleteUser(activity, "login_host", "delete-user", new LoginNetworkCallback<LIBLoginUserDelete>() {
            @Override
            public void onSuccess(LIBLoginUserDelete response) {
                // Signs out of Firebase and clears LoginSharedPrefUtil before closing the screen;
                // on error the screen stays open and only the message is shown.
                FirebaseAuth.getInstance().signOut();
                LoginSharedPrefUtil.clear();
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes the token to the callback, or null when the task failed, so a failure never surfaces
     * as an exception here.
     */
    public static void onAccessTokenTaskComplete(LoginSdk sdk, OnAccessTokenComplete callback, Task task) {
        callback.onAccessToken(task.isSuccessful() ? ((GetTokenResult) task.getResult()).getToken() : null);
    }
}
