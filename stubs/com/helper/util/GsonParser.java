// Stand-in for the maker's helper module: the shared Gson instance.
package com.helper.util;

import com.google.gson.Gson;

public class GsonParser {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
