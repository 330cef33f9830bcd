package volume

/**
 * The files that import VolumeManager from volume (such as AudioPlayerFragment) get app.session2.VolumeManager.
 */
typealias VolumeManager = app.session2.VolumeManager
