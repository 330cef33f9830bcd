package app.media

import app.notification.HeadsetEvent
import app.notification.ProviderDelegate
import app.notification.SeekEvent

/**
 * What the player notification's buttons and a headset ask for.
 */
interface PlayerCallback {
    fun onPlay()

    fun onPause()

    fun onStop()

    fun onNext()

    fun onPrevious()

    fun onSeek(position: Long)

    /**
     * The media session's events as HeadsetMediaCallback hands them on.
     */
    fun invoke(event: ProviderDelegate) {
        when (event) {
            HeadsetEvent.PLAY -> onPlay()
            HeadsetEvent.PAUSE -> onPause()
            HeadsetEvent.NEXT -> onNext()
            HeadsetEvent.PREVIOUS -> onPrevious()
            is SeekEvent -> onSeek(event.position)
        }
    }
}
