// Stand-in for the maker's config module: backend calls (base URL: system property "backend.url"), config state, network monitor, notification util.
package com.config.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.config.network.NetworkMonitor;
import com.google.gson.Gson;
import com.helper.callback.NetworkListener;
import com.helper.task.TaskRunner;
import com.notification.ConfigNotificationUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class ConfigManager {
    public static final String BASE_URL = "backend.url";
    private static final Gson gson = new Gson();
    private static ConfigManager instance;
    private final Context context;
    private final NetworkMonitor networkMonitor = new NetworkMonitor();
    private final ConfigNotificationUtil configNotificationUtil = new ConfigNotificationUtil(this);
    private volatile boolean configLoaded;
    private boolean classConfirmationPopup = true;

    public interface OnNetworkCall {
        void onComplete(boolean status, String data);

        default void onRetry(NetworkListener.Retry retry, Throwable throwable) {
        }
    }

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
            fetchConfig(instance);
        }
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public static void fetchConfig(ConfigManager manager) {
        manager.getData(0, "config_host", "get-config", new HashMap<>(), (status, data) -> {
            if (status) {
                ConfigPreferences.setString(manager.context, "config_data", data);
                manager.configLoaded = true;
            }
        });
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public ConfigNotificationUtil getConfigNotificationUtil() {
        return configNotificationUtil;
    }

    public void setClassConfirmationPopup(boolean classConfirmationPopup) {
        this.classConfirmationPopup = classConfirmationPopup;
    }

    public void askNotificationPermission(Activity activity, Function1<? super Boolean, ?> callback) {
        String permission = Manifest.permission.POST_NOTIFICATIONS;
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.invoke(true);
        } else if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    callback::invoke).launch(permission);
        } else {
            callback.invoke(false);
        }
    }

    /**
     * reqType 0 is a GET with the params in the query, 1 a POST of them as a form. The callback runs on the main
     * thread: (true, body) for a 2xx answer, else (false, error), and onRetry after a connection failure.
     */
    public void getData(int reqType, String hostAlias, String endpoint, Map<String, String> params, OnNetworkCall callback) {
        TaskRunner.getInstance().executeAsync(() -> call(reqType, hostAlias, endpoint, params), result -> {
            if (result instanceof String) {
                callback.onComplete(true, (String) result);
                return;
            }
            Exception e = (Exception) result;
            callback.onComplete(false, e.getMessage());
            if (e instanceof IOException) {
                callback.onRetry(() -> getData(reqType, hostAlias, endpoint, params, callback), e);
            }
        });
    }

    private static Object call(int reqType, String hostAlias, String endpoint, Map<String, String> params) {
        String base = System.getProperty(BASE_URL);
        if (TextUtils.isEmpty(base)) {
            return new Exception("No backend: the system property " + BASE_URL + " is not set");
        }
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            }
            String url = base.replaceAll("/+$", "") + "/" + (TextUtils.isEmpty(hostAlias) ? "" : hostAlias + "/") + endpoint;
            HttpURLConnection connection = (HttpURLConnection) new URL(reqType == 1 ? url : url + "?" + query).openConnection();
            if (reqType == 1) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return code < 300 ? body : new Exception("HTTP " + code + ": " + body);
            }
        } catch (IOException e) {
            return new IOException(e.toString(), e);
        }
    }
}
