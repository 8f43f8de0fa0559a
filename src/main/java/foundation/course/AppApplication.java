package foundation.course;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;

import com.adssdk.AdsSDK;
import com.appfeature.RemoteManager;
import com.appfeature.interfaces.RemoteCallback;
import com.config.config.ConfigManager;
import com.helper.util.DayNightPreference;
import com.login.LoginSdk;
import com.squareup.picasso.Picasso;
import com.study.StudySdk;

import java.util.ArrayList;
import java.util.HashMap;

import foundation.course.database.AppDatabase;
import foundation.course.util.RefreshListener;
import gk.mokerlib.paid.MockerPaidSdk;

public class AppApplication extends Application {
    public static AppApplication instance;

    public boolean nightModeDefault = true;
    public boolean isAppLaunched;
    public AdsSDK adsSDK;
    public Picasso picasso;
    public RemoteManager remoteManager;
    public final HashMap<String, Object> statsMap = new HashMap<>();
    public final ArrayList<RefreshListener> refreshListeners = new ArrayList<>();

    private AppDatabase appDatabase;
    private ConfigManager configManager;
    private StudySdk studySdk;

    public synchronized AppDatabase getAppDatabase() {
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(this, AppDatabase.class, "app_database.db").build();
        }
        return appDatabase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored night mode choice is applied app-wide, so every screen opens in it.
        AppCompatDelegate.setDefaultNightMode(DayNightPreference.isNightModeEnabled(this)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        getStudySdk();
    }

    /** Readies what the first screen needs: the study module and the database. */
    public void init() {
        getStudySdk();
        getAppDatabase();
    }

    /** Creates the config module, which loads the config; loads it again when an earlier load failed. */
    public void initConfig() {
        if (configManager == null) {
            configManager = ConfigManager.getInstance(this);
        } else if (!configManager.isConfigLoaded()) {
            ConfigManager.fetchConfig(configManager);
        }
    }

    public ConfigManager getConfigManager() {
        if (configManager == null) {
            initConfig();
        }
        return configManager;
    }

    /** Registers the activity for the outcome of the version check and starts the check. */
    public void initRemoteManager(Activity activity) {
        if (remoteManager == null) {
            remoteManager = new RemoteManager(this);
        }
        if (activity instanceof RemoteCallback) {
            remoteManager.addRemoteCallback(activity.hashCode(), (RemoteCallback) activity);
        }
        remoteManager.fetch(activity);
    }

    public StudySdk getStudySdk() {
        if (studySdk == null) {
            studySdk = new StudySdk(this);
        }
        return studySdk;
    }

    public LoginSdk getLoginManager() {
        return LoginSdk.getInstance();
    }

    /** The signed-in user's name, picture and registration state. */
    public LoginSdk getLoginUser() {
        return LoginSdk.getInstance();
    }

    public MockerPaidSdk getMockerPaidSdk() {
        return MockerPaidSdk.getInstance();
    }
}
