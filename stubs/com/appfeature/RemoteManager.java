// Stand-in for the maker's app-feature module: checks the app version against get-app-version and shows the update dialog.
package com.appfeature;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.appfeature.interfaces.RemoteCallback;
import com.appfeature.interfaces.VersionCallback;
import com.appfeature.utility.RemoteModel;
import com.appfeature.utility.UIModel;
import com.config.config.ConfigManager;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteManager {
    public static final String TYPE_VERSION = "app_version";
    private final Context context;
    private final Map<Integer, RemoteCallback> callbacks = new LinkedHashMap<>();

    public RemoteManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addRemoteCallback(int key, RemoteCallback callback) {
        callbacks.put(key, callback);
    }

    public void removeRemoteCallback(int key) {
        callbacks.remove(key);
    }

    public void fetch(Activity activity) {
        ConfigManager.getInstance(context).getData(0, "config_host", "get-app-version", new HashMap<>(), (status, data) -> {
            RemoteModel model = null;
            try {
                model = ConfigManager.getGson().fromJson(JsonParser.parseString(data).getAsJsonObject().get("data"), RemoteModel.class);
            } catch (RuntimeException e) {
                status = false;
            }
            for (RemoteCallback callback : new ArrayList<>(callbacks.values())) {
                if (!status || model == null) {
                    callback.onError(TYPE_VERSION);
                    continue;
                }
                if (callback == activity && model.getVersionCode() > installedVersionCode()) {
                    showVersionDialog(activity, model);
                }
                callback.onComplete(TYPE_VERSION, model);
            }
        });
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showVersionDialog(Activity activity, RemoteModel model) {
        if (activity.isFinishing()) {
            return;
        }
        UIModel uiModel = new UIModel("Update available", "Version " + model.getVersionName() + " is out. " + model.getMessage());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(uiModel.getTitle()).setMessage(uiModel.getMessage())
                .setCancelable(!model.isForceUpdate())
                .setPositiveButton("Update", null);
        if (!model.isForceUpdate()) {
            builder.setNegativeButton("Later", null);
        }
        AlertDialog dialog = builder.show();
        // A forced update keeps the dialog up after the store opens; a plain one closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            if (!model.isForceUpdate()) {
                dialog.dismiss();
            }
        });
        if (activity instanceof VersionCallback) {
            ((VersionCallback) activity).showVersionDialog(true, uiModel);
        }
    }
}
