// Stand-in for Firebase Remote Config (not served): fetches configs from the backend.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public abstract class ConfigFetchHandler {
    public abstract Task<FetchResponse> fetchIfCacheExpiredAndNotThrottled(Task<ConfigContainer> cachedConfig, long minimumFetchIntervalInSeconds, Map<String, String> extraHeaders);

    /** The answer of one fetch. */
    public static class FetchResponse {
    }
}
