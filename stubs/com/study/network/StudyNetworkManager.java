// Stand-in for the maker's study module: calls the backend and hands the answer to a callback.
package com.study.network;

import com.config.config.ConfigManager;
import com.helper.callback.Response;
import com.study.StudySdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

public class StudyNetworkManager {

    /** Calls endpoint and hands the "data" array of a successful answer to callback. */
    public static void getList(String endpoint, HashMap<String, String> params, Response.Callback<JSONArray> callback) {
        StudyNetworkManager manager = new StudyNetworkManager();
        ConfigManager.getInstance(StudySdk.getContext()).getData(0, "study_host", endpoint, params,
                (status, data) -> handleResponse(manager, new Response.Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (!"success".equals(json.optString("status"))) {
                                throw new Exception(json.optString("message", "No data"));
                            }
                            callback.onSuccess(json.optJSONArray("data") == null ? new JSONArray() : json.getJSONArray("data"));
                        } catch (Exception e) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                }, status, data));
    }

    public static void handleResponse(StudyNetworkManager manager, Response.Callback<String> callback, boolean status, String data) {
        if (callback == null) {
            return;
        }
        if (status) {
            callback.onSuccess(data);
        } else {
            callback.onFailure(new Exception(data));
        }
    }
}
