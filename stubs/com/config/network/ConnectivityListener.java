// Stand-in for the maker's config module: listener of network state changes.
package com.config.network;

public interface ConnectivityListener {
    void onNetworkStateChanged(boolean hasNetwork, boolean isChanged);
}
