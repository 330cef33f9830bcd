package app.prayer.settings

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import playback.PlayerEvent

/**
 * The reading-screen role of ActivityCallback (label 9), on its own: once the music service is
 * bound, hands the player event to the fragment's shared music player view model.
 */
class ReadingPlayerEventAction(
    private val fragment: CleanQuranReadingFragment,
    private val event: PlayerEvent
) : () -> Any? {
    override fun invoke(): Any? {
        fragment.playerViewModel.sendIntent(event)
        return Unit
    }
}
