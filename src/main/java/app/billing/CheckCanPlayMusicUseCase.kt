package app.billing

import app.prayer.settings.QariRepository
import app.util3.ViewUtils

/**
 * Whether the surah screen may play the selected reciter (SurahViewModel's
 * checkCanPlayMusicUseCase): always for a premium user; otherwise only when the reciter is not
 * locked, by the rule the reciter list shows: reciter 1 and paid reciters whose access has not
 * expired are open, reciters marked purchase 0 are premium-only. No reciter loaded yet locks nothing.
 */
class CheckCanPlayMusicUseCase(private val qariRepository: QariRepository) {
    operator fun invoke(): Boolean {
        if (ViewUtils.isPremiumUser(qariRepository.prefRepository.prefs)) return true
        val qari = qariRepository.selectedQari.value ?: return true
        val locked = if (qari.id != 1 && qari.purchase != 0) {
            qari.timeStamp < System.currentTimeMillis()
        } else {
            qari.purchase == 0
        }
        return !locked
    }

    /** Whether the surah at [pos] may be played (bookmarkToggleSuspend): the rule is the reciter's, the same for every surah. */
    fun syncPosition(pos: Int): Boolean = invoke()
}
