// Stand-in for Firebase Remote Config (not served): the file a config is stored in.
package storage;

import android.content.Context;

public class ConfigStorage {
    public Context context;
    public String fileName;
}
