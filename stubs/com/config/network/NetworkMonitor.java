// Stand-in for the maker's config module: tells its listeners when the network comes or goes.
package com.config.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.helper.util.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NetworkMonitor {
    private final Map<Integer, ConnectivityListener> listeners = new HashMap<>();
    private final Map<Activity, BroadcastReceiver> receivers = new HashMap<>();
    private Boolean connected;

    public void setConnectivityListener(int key, ConnectivityListener listener) {
        listeners.put(key, listener);
    }

    public void register(Activity activity) {
        if (!receivers.containsKey(activity)) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    update(BaseUtil.isConnected(context));
                }
            };
            ContextCompat.registerReceiver(activity, receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receivers.put(activity, receiver);
        }
        update(BaseUtil.isConnected(activity));
    }

    public void unregister(Activity activity) {
        BroadcastReceiver receiver = receivers.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        listeners.remove(activity.hashCode());
    }

    private void update(boolean hasNetwork) {
        boolean changed = connected == null || connected != hasNetwork;
        connected = hasNetwork;
        for (ConnectivityListener listener : new ArrayList<>(listeners.values())) {
            listener.onNetworkStateChanged(hasNetwork, changed);
        }
    }
}
