package app.billing

/**
 * The volume-panel role of the merged AutoScrollDialogBinding: VolumeObserver hands it the music
 * volume as a fraction of its maximum, and it passes that on to the view's callback.
 */
class AutoScrollDialogBinding(private val onVolumeChanged: (Float) -> Unit) {
    fun setVolume(volume: Float) = onVolumeChanged(volume)
}
