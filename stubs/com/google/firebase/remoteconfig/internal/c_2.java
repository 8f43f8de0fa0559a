// Stand-in for Firebase Remote Config (not served): the realtime update connection of a config namespace.
package com.google.firebase.remoteconfig.internal;

import java.net.HttpURLConnection;

public abstract class c_2 {
    public String n;

    public abstract String c(String namespace);

    public abstract void i(HttpURLConnection connection, String installationId, String token);
}
