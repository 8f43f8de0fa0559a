// Stand-in for Firebase Remote Config (not served): the in-memory cache of a config file.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    public ConfigStorageClient storageClient;
    public Task<ConfigContainer> cachedContainerTask;
}
