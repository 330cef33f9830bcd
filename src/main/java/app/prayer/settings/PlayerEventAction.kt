package app.prayer.settings

import androidx.lifecycle.ViewModelProvider
import app.music.ui.MusicPlayerViewModel
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import playback.PlayerEvent

/**
 * The activity role of ActivityCallback (label 13 and above), on its own: once the music service
 * is bound, hands the player event to the activity's music player view model, the one its
 * fragments share.
 */
class PlayerEventAction(
    private val activity: BaseActivity,
    private val event: PlayerEvent
) : () -> Any? {
    override fun invoke(): Any? {
        ViewModelProvider(activity)[MusicPlayerViewModel::class.java].sendIntent(event)
        return Unit
    }
}
