package channelsupport

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The prayer alert's channels beyond those of NotificationUtils.
 */
object ChannelCompat {
    /** The channel the download-complete notice is posted on ("AlQuran_download_azan"). */
    @JvmStatic
    fun createDownloadChannel(): NotificationChannel =
        NotificationChannel("AlQuran_download_azan", "azan", NotificationManager.IMPORTANCE_HIGH)

    /** Shows the channel's alerts in full on the lock screen, as the alert builders ask. */
    @JvmStatic
    fun applyDefaults(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
