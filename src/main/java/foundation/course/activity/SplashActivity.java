/*
 * Runs at launch to reset statistics and config caches, start config and ads, and route the user
 * to login, exam selection or MainActivity. onCreate decides whether routing happens at once or
 * waits. When it waits, initConfigAndAds either routes immediately if config is already loaded, or
 * registers a network listener that routes on the first regained connection. checkLoginAndRoute
 * picks between login and routeToHomeScreen, which chooses the next screen by app type and saved
 * choices. Each forward route reuses the launch intent, then finishes the task half a second
 * later.
 */
package foundation.course.activity;

import app.activity.GifLoopRequestListener;
import app.activity.SplashLoginCallback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.adssdk.AdsSDK;
import com.dordalor.util.BooksUtil;
import com.dordalor.util.DataConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.config.network.ConnectivityListener;
import com.config.statistics.LastStats;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.util.LibLoginUtil;
import com.login.util.LoginSharedPrefUtil;
import com.study.util.StudySharedPrefUtil;
import com.study.util.StudyUtil;

import foundation.course.AppApplication;
import foundation.course.R;
import foundation.course.util.SharedPrefUtil;
import foundation.course.util.SupportUtil;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;
    /**
     * Lets the connectivity listener trigger routing at most once.
     */
    public boolean firstRun = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AppApplication.instance.init();
        super.onCreate(savedInstanceState);

        if (BooksUtil.isAppSelfStudyOrNcert(this)) {
            setContentView(R.layout.activity_splash_animated);
        }

        LastStats.clear(this);
        DataConfig.clear();
        AppApplication.instance.statsMap.clear();

        // Only for one specific package name is the splash image loaded with Glide, using
        // GifLoopRequestListener as its request listener.
        if (getPackageName().equalsIgnoreCase("learnhub.example")) {
            ImageView img = findViewById(R.id.img);

            // Load the splash image into the view with the GIF loop listener
            RequestManager requestManager = Glide.with(this);
            Integer splashResource = R.drawable.splash_screen_animated;
            requestManager.asDrawable().load(splashResource).fitCenter()
                    .listener(new GifLoopRequestListener())
                    .into(img);
        }

        // Since && binds tighter than ||, this reads: data not loaded yet, or login neither
        // skipped nor complete in a self-study or NCERT app. For example, data loaded, login not
        // skipped, login incomplete and a self-study app gives true, so routing waits inside
        // initConfigAndAds.
        if (!SharedPrefUtil.prefs().getBoolean("isDataLoaded", false)
                || !SharedPrefUtil.prefs().getBoolean("user_login_skipped", false)
                && !LoginSdk.getInstance().isUserLoginComplete()
                && SupportUtil.isAppSelfStudyOrNcert(this)) {
            initConfigAndAds(true);
            return;
        }
        // Otherwise config and ads are started without deferred routing and the user is routed
        // right away.
        initConfigAndAds(false);
        checkLoginAndRoute();
    }

    public void initConfigAndAds(final boolean shouldRoute) {
        AppApplication appApplication = AppApplication.instance;
        if (appApplication == null) {
            return;
        }
        // With config already loaded nothing is re-created; routing, if asked for, happens here
        // and the method returns without a network listener.
        if (appApplication.getConfigManager() != null && AppApplication.instance.getConfigManager().isConfigLoaded()) {
            if (AppApplication.instance.getConfigManager() != null && AppApplication.instance.getConfigManager().isConfigLoaded()) {
                if (shouldRoute) {
                    checkLoginAndRoute();
                }
                return;
            }
        } else {
            // First load: start config, enable ads and create a fresh AdsSDK whose page count is
            // set from its own show-ads count.
            appApplication.initConfig();
            AdsSDK.setAdsEnable(appApplication, true);
            appApplication.adsSDK = new AdsSDK(appApplication, false, appApplication.getPackageName());
            AdsSDK adsSDK = appApplication.adsSDK;
            adsSDK.setPageCount(adsSDK.getPageCountShowAds());
        }
        if (shouldRoute && AppApplication.instance.getConfigManager() != null) {
            // The listener is keyed by this activity's hashCode.
            AppApplication.instance.getConfigManager().getNetworkMonitor().setConnectivityListener(hashCode(), new ConnectivityListener() {
                @Override // com.config.network.ConnectivityListener
                public void onNetworkStateChanged(boolean hasNetwork, boolean isChanged) {
                    // Routes on the first change to connected; a change to disconnected
                    // re-initialises config and ads instead, and other events are ignored.
                    if (firstRun && hasNetwork && isChanged) {
                        firstRun = false;
                        checkLoginAndRoute();
                        return;
                    }
                    if (!hasNetwork && isChanged) {
                        AppApplication.instance.initConfig();
                        AdsSDK.setAdsEnable(AppApplication.instance, true);
                        AppApplication.instance.adsSDK = new AdsSDK(AppApplication.instance,
                                false,
                                AppApplication.instance.getPackageName());
                        AppApplication.instance.adsSDK.setPageCount(AppApplication.instance.adsSDK.getPageCountShowAds());
                    }
                }
            });
        }
    }

    public void checkLoginAndRoute() {
        try {
            Uri data = getLaunchIntent().getData();
            // A launch counts as plain only with no data URI and no non-empty notification_data
            // extra; launches with a data URI or notification data skip the login checks and go
            // straight to routeToHomeScreen.
            boolean plainLaunch = data == null
                    && !(getLaunchIntent().getExtras() != null
                    && !TextUtils.isEmpty(getLaunchIntent().getExtras().getString("notification_data","")));

            if (!plainLaunch) {
                routeToHomeScreen();
                return;
            }

            // Check if user is logged in
            boolean isLoggedIn = false;
            // Each status check below falls back to false when it throws, which steers toward the
            // login screen or, for the metadata check, to the home route.
            try {
                isLoggedIn = LoginSdk.getInstance() != null && LoginSdk.getInstance().isUserLoginComplete();
            } catch (Exception e) {
                Log.e("SplashActivity", "Error checking login status", e);
                isLoggedIn = false;
            }

            if (isLoggedIn) {
                // Check metadata version
                boolean isMetadataVersion2 = false;
                try {
                    isMetadataVersion2 = LoginSharedPrefUtil.isLibLoginMetadataVersion2();
                } catch (Exception e) {
                    Log.e("SplashActivity", "Error checking metadata version", e);
                    isMetadataVersion2 = false;
                }

                if (!isMetadataVersion2) {
                    routeToHomeScreen();
                } else {
                    boolean isMobileVerified = false;
                    try {
                        isMobileVerified = LoginSdk.getInstance().isMobileVerify();
                        if (!isMobileVerified) {
                            // A user counts as verified either when LoginSdk says so or when
                            // mobile verification by class ids is not enabled for this app.
                            isMobileVerified = !LibLoginUtil.Companion.isMobileVerifyClassIdsEnable(SplashActivity.this);
                        }
                    } catch (Exception e) {
                        Log.e("SplashActivity", "Error checking mobile verification", e);
                        isMobileVerified = false;
                    }

                    if (isMobileVerified) {
                        routeToHomeScreen();
                    } else {
                        openLoginScreen();
                    }
                }
            } else {
                openLoginScreen();
            }
        } catch (Exception e) {
            // Catch any other unexpected errors
            Log.e("SplashActivity", "Error in login process", e);

            // Fallback: show error and exit
            showErrorAndExit("Unable to initialize login. Please restart the app.");
        }
    }

    public void openLoginScreen() {
        try {
            // A failure to open login exits with the exception's message as the toast text.
            LoginSdk.getInstance().setLoginCallback(new SplashLoginCallback(this)).openLogin(this, true, false);
        } catch (Exception e) {
            showErrorAndExit(e.getMessage());
        }
    }

    public void launchMainActivity() {
        Intent intent = getLaunchIntent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        // setFlags replaces any flags the launch intent already carried with
        // FLAG_ACTIVITY_NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finishAfterDelay();
    }

    public void routeToHomeScreen()
    {
        if (StudyUtil.isAppCUET(this))
        {
            launchMainActivity();
        }
        else if(BooksUtil.isAppSelfStudyOrNcert(this))
        {
            String userPreference = StudySharedPrefUtil.getUserPreference();
            // A saved preference counts only when it is non-empty and not the literal "[]";
            // otherwise the user picks an exam first, and the extra makes ExamSelectionActivity
            // continue to MainActivity afterwards.
            if(!TextUtils.isEmpty(userPreference) && !"[]".equals(userPreference))
            {
                launchMainActivity();
            }
            else
            {
                Intent intent = getLaunchIntent();
                intent.setClass(SplashActivity.this, ExamSelectionActivity.class);
                intent.putExtra("is_open_main_activity", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                finishAfterDelay();
            }
        }
        else if (BooksUtil.isAppStateBoard(this))
        {
            // State-board apps go to MainActivity only when a positive selected_exam_id is stored,
            // as ExamSelectionLauncher does after a pick; the default 0 sends them to exam
            // selection.
            if (SharedPrefUtil.prefs().getInt("selected_exam_id", 0) > 0)
            {
                launchMainActivity();
            }
            else
            {
                Intent intent = getLaunchIntent();
                intent.setClass(SplashActivity.this, ExamSelectionActivity.class);
                intent.putExtra("is_open_main_activity", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                finishAfterDelay();
            }
        }
        else
        {
            launchMainActivity();
        }
    }

    public void showErrorAndExit(String message) {
        try {
            BaseUtil.showToast(this, message);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error showing toast", e);
        } finally {
            // finally closes the task even when the toast itself throws.
            finishAffinity();
        }
    }

    @Override
    public void onDestroy() {
        if (AppApplication.instance != null
                && AppApplication.instance.getConfigManager() != null) {
            // Pairs with the register call in onStart for the network monitor.
            AppApplication.instance.getConfigManager().getNetworkMonitor().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppApplication.instance != null && AppApplication.instance.getConfigManager() != null) {
            AppApplication.instance.getConfigManager().getNetworkMonitor().register(this);
        }
    }

    // Finishes the task shortly after the next activity has been started
    public void finishAfterDelay() {
        try {
            // Posts to a Handler on the current thread's looper; a failure here is only printed,
            // leaving the splash open.
            new Handler().postDelayed(this::finishAffinity, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Intent getLaunchIntent()
    {
        // Callers mutate the returned object, so with a real launch intent they change this
        // activity's own intent; an empty Intent is returned when none exists.
        return getIntent() == null ? new Intent() : getIntent();
    }


}
