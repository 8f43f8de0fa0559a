// Stand-in for the YouTube player library's JavaScript bridge (not served): the player and the listeners told when its API changes.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerBridge {
    public final YouTubePlayerBridgeCallbacks youTubePlayerOwner = new YouTubePlayerBridgeCallbacks();

    public static class YouTubePlayerBridgeCallbacks {
        private final List<YouTubePlayerListener> listeners = new ArrayList<>();
        public Object instance;

        public List<YouTubePlayerListener> getListeners() {
            return listeners;
        }

        public Object getInstance() {
            return instance;
        }
    }
}
