package app.media

/**
 * What the player notification's buttons ask for.
 */
interface PlayerCallback {
    fun onPlay()

    fun onPause()

    fun onStop()

    fun onNext()

    fun onPrevious()
}
