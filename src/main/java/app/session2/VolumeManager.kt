package app.session2

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.billing.AutoScrollDialogBinding
import app.common.PromotionBinding
import app.media.VolumeObserver

/**
 * The volume role of PromotionBinding (kind 6), on its own: the context, its audio service and a
 * VolumeObserver on the main thread, which hands each change of the system settings on as the
 * music stream's volume.
 */
class VolumeManager(val context: Context) :
    PromotionBinding(context.getSystemService("audio") as AudioManager) {

    private val observer = VolumeObserver(this, Handler(Looper.getMainLooper()))

    /** Starts watching the volume; [onVolumeChanged] gets the current value at once. */
    fun initialize(onVolumeChanged: (Float) -> Unit) {
        volumeController = AutoScrollDialogBinding(onVolumeChanged)
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        observer.onChange(false)
    }

    /** Stops watching and drops the panel, so it cannot reach a destroyed view. */
    fun release() {
        context.contentResolver.unregisterContentObserver(observer)
        volumeController = null
    }
}
