package playback

/**
 * The files that import PlayerViewModel from playback (such as AudioPlayerFragment) get player.PlayerViewModel.
 */
typealias PlayerViewModel = player.PlayerViewModel
