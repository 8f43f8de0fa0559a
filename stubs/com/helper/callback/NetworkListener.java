// Stand-in for the maker's helper module: the network retry callback.
package com.helper.callback;

public interface NetworkListener {

    interface Retry {
        void onRetry();
    }
}
