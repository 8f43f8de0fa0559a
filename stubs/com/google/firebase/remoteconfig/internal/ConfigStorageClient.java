// Stand-in for Firebase Remote Config (not served): the file a config is stored in.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class ConfigStorageClient {
    public Context context;
    public String fileName;
}
