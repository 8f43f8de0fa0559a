// Stand-in for the maker's app-feature module: the remote version record.
package com.appfeature.utility;

public class RemoteModel {
    private int versionCode;
    private String versionName;
    private String message;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMessage() {
        return message;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
