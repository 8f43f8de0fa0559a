// Stand-in for Firebase Remote Config (not served): the realtime update connection of a config namespace.
package com.google.firebase.remoteconfig.internal;

import java.net.HttpURLConnection;

public abstract class ConfigRealtimeHttpClient {
    public String namespace;

    public abstract String getRealtimeURL(String namespace);

    public abstract void setRequestParams(HttpURLConnection connection, String installationId, String token);
}
