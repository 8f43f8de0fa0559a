// Stand-in for the maker's helper module: parses a list and its image base path out of a config response.
package com.helper.network;

import com.helper.util.GsonParser;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class BaseNetworkManager {
    /**
     * The response key that holds the base path of the list's images.
     */
    public static String keyImagePath = "image_path";

    public interface ParserConfigData {
        void onSuccess(Object list, String imagePath, String data);

        void onFailure(Exception e);
    }

    public static void parseConfigData(String data, String key, Type type, ParserConfigData callback) {
        Object list;
        String imagePath;
        try {
            JSONObject json = new JSONObject(data);
            imagePath = json.optString(keyImagePath, null);
            list = GsonParser.getGson().fromJson(json.getJSONArray(key).toString(), type);
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(list, imagePath, data);
    }
}
