/*
 * Intent carrying one SurahUiModel, printed under the same OnPauseDownloadingClicked label as the
 * matching event.
 */
package app.events

import app.surah2.SurahUiModel

data class PauseDownloadingIntent(val item: SurahUiModel) : VelroZoIntent {
    override fun toString(): String = "OnPauseDownloadingClicked(item=$item)"
}
