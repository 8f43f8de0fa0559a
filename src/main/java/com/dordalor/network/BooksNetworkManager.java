/*
 * Fetches daily updates through ConfigManager: fetchDailyUpdates requests the endpoint with a
 * NetworkCallbackHandler holding this manager, the context and the callback. onNetworkCallComplete
 * parses the reply with Gson and fails the callback when the body, metadata or list is missing;
 * otherwise it runs a ManagerCallable through TaskRunner with a ResponseAdapter that holds the
 * list. processDailyUpdates fills each update's html and stores the model in dailyUpdates, the
 * only state kept here.
 */
package com.dordalor.network;

import android.content.Context;

import com.config.config.ConfigManager;
import com.dordalor.model.DailyUpdatesServerModel;
import com.google.gson.JsonSyntaxException;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Daily updates come from the "get-daily-updates" endpoint. Each one gets its HTML built from the
 * metadata sent with them before the list reaches the callback.
 */
public class BooksNetworkManager {
    /**
     * Host alias passed to ConfigManager.getData to choose where the endpoint is called.
     */
    private static final String HOST_ALIAS = "books_host";
    private final ConfigManager configManager;
    private DailyUpdatesServerModel dailyUpdates;

    public interface OnResponse {
        void onResponse(boolean status, String data);
    }

    public BooksNetworkManager(Context context) {
        this.configManager = ConfigManager.getInstance(context);
    }

    public DailyUpdatesServerModel getDailyUpdates() {
        return dailyUpdates;
    }

    public void fetchDailyUpdates(Context context, Response.Callback<List<DailyUpdatesServerModel.DailyUpdate>> callback) {
        configManager.getData(0, HOST_ALIAS, "get-daily-updates", new HashMap<>(),
                new NetworkCallbackHandler(this, context, callback));
    }

    public static void onNetworkCallComplete(BooksNetworkManager manager, Context context, Response.Callback callback, boolean status, String data) {
        DailyUpdatesServerModel model = null;
        // Only a successful, non-empty reply is parsed; a syntax error leaves model null, so the
        // failure path below is taken.
        if (status && !BaseUtil.isEmptyOrNull(data)) {
            try {
                model = ConfigManager.getGson().fromJson(data, DailyUpdatesServerModel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // The failure message carries the raw reply, which may be null.
        if (model == null || model.getMetadata() == null || model.getList() == null) {
            callback.onFailure(new Exception("Daily updates not loaded: " + data));
            return;
        }
        // The ResponseAdapter gets the same list object whose updates processDailyUpdates changes
        // in place.
        TaskRunner.getInstance().executeAsync(new ManagerCallable(0, manager, model),
                new ResponseAdapter(callback, model.getList()));
    }

    public static Object processDailyUpdates(BooksNetworkManager manager, DailyUpdatesServerModel model) {
        for (DailyUpdatesServerModel.DailyUpdate update : model.getList()) {
            // Each update's html comes from the metadata, given that update's title and
            // description.
            update.setHtml(model.getMetadata().getMetadata(update.getTitle(), update.getDescription()));
        }
        return handleDailyUpdates(manager, model);
    }

    /**
     * Returns null so that it can serve as the result of a value-returning task.
     */
    public static Object handleDailyUpdates(BooksNetworkManager manager, DailyUpdatesServerModel model) {
        manager.dailyUpdates = model;
        return null;
    }

    public static void handleDailyUpdates(Response.Callback<Void> callback, DailyUpdatesServerModel model, Void result) {
        if (model == null) {
            callback.onFailure(new Exception("No daily updates"));
        } else {
            callback.onSuccess(result);
        }
    }

    public static void deliverList(Response.Callback callback, List list, Void result) {
        // An empty list counts as a failure; a non-empty one is passed on as is, so list must not
        // be null.
        if (list.isEmpty()) {
            callback.onFailure(new Exception("No daily updates"));
        } else {
            callback.onSuccess(list);
        }
    }

    /**
     * manager is not used; a null onResponse makes this a no-op.
     */
    public static void handleResponse(BooksNetworkManager manager, OnResponse onResponse, boolean status, String data) {
        if (onResponse != null) {
            onResponse.onResponse(status, data);
        }
    }
}
