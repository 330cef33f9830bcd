package validation

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * Checks a channel before it is registered: it needs an id and an importance that shows
 * notifications at all.
 */
object ChannelValidator {
    @JvmStatic
    fun check(channel: NotificationChannel) {
        require(channel.id.isNotBlank()) { "notification channel without id" }
        require(channel.importance != NotificationManager.IMPORTANCE_NONE) { "channel ${channel.id} is blocked" }
    }
}
