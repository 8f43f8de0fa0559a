// Stand-in for the YouTube player library's network observer (not served): listeners told when the network is back.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import java.util.ArrayList;
import java.util.List;

public class NetworkObserver {
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void a();
    }
}
