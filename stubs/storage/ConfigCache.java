// Stand-in for Firebase Remote Config (not served): the in-memory cache of a config file.
package storage;

import com.google.android.gms.tasks.Task;

public class ConfigCache {
    public ConfigStorage storage;
    public Task<?> cachedTask;
}
