package app.session2

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * The volume role of PromotionBinding (kind 6), on its own: the context, its audio service and an
 * observer on the main thread. As VolumeObserver does, a change of the system settings hands the
 * music stream's volume on as a fraction of its maximum (7 of 15 gives about 0.47).
 */
class VolumeManager(val context: Context) {

    val audioManager = context.getSystemService("audio") as AudioManager

    private var onVolumeChanged: ((Float) -> Unit)? = null

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            onVolumeChanged?.invoke(currentVolume())
        }
    }

    // Stream 3 is the music stream.
    fun currentVolume(): Float =
        audioManager.getStreamVolume(3).toFloat() / audioManager.getStreamMaxVolume(3)

    /** Starts watching the volume; [onVolumeChanged] gets the current value at once. */
    fun initialize(onVolumeChanged: (Float) -> Unit) {
        this.onVolumeChanged = onVolumeChanged
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        onVolumeChanged(currentVolume())
    }

    /** Stops watching and drops the callback, so it cannot reach a destroyed view. */
    fun release() {
        context.contentResolver.unregisterContentObserver(observer)
        onVolumeChanged = null
    }
}
