// Stand-in for the maker's app-feature module: the outcome of a remote (version) check.
package com.appfeature.interfaces;

import com.appfeature.utility.RemoteModel;

public interface RemoteCallback {
    void onError(String collectionPath);

    void onComplete(String type, RemoteModel remoteModel);
}
