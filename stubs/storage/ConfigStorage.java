// Stand-in for Firebase Remote Config (not served): the file a config is stored in.
package storage;

import android.content.Context;

public class ConfigStorage {
    public final Context context;
    public final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
