// Stand-in for the maker's config module: the outcome of a backend call.
package com.config.util;

public interface ConfigNetworkCallback {
    void onComplete(boolean status, String data);
}
