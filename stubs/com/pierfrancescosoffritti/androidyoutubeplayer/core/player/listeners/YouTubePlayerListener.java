// Stand-in for the YouTube player library's player listener (not served): told when the player's API changes.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

public interface YouTubePlayerListener {
    void onApiChange(Object youTubePlayer);
}
