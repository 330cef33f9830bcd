/*
 * Forwards a pause or resume download request for one surah to the view model: action 0 sends a
 * pause event and any other code sends a resume event.
 */
package app.velrozo

import app.events.PauseDownloadingEvent
import app.events.ResumeDownloadingEvent
import app.surah2.SurahUiModel

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

class SurahItemSelectListener(
    private val action: Int,
    private val fragment: VelroZoFragment,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // The cast happens before the branch, so a non-SurahUiModel argument throws for every
        // action code.
        val item = p1 as SurahUiModel
        when (action) {
            0 -> {
                fragment.surahViewModel.sendIntent(PauseDownloadingEvent(item))
            }

            else -> {
                fragment.surahViewModel.sendIntent(ResumeDownloadingEvent(item))
            }
        }
    }

}
