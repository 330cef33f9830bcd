/*
 * Intent carrying one SurahUiModel, printed under the same OnResumeDownloadingClicked label as the
 * matching event.
 */
package app.events

import app.surah2.SurahUiModel

data class ResumeDownloadingIntent(val item: SurahUiModel) : VelroZoIntent {
    override fun toString(): String = "OnResumeDownloadingClicked(item=$item)"
}
