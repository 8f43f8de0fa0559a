// Stand-in for the YouTube player library's view owner: its player view starts the player through the init listener.
package youtube

class PlayerViewOwner(@JvmField val playerView: PlayerView) {
    class PlayerView(@JvmField val youTubePlayer: Any?, @JvmField val youTubePlayerInitListener: (Any?) -> Unit)
}
