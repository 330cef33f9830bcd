/*
 * Wraps one SurahUiModel, and its toString prints it under the OnPauseDownloadingClicked label.
 */
package app.events

import app.surah2.SurahUiModel

data class PauseDownloadingEvent(val item: SurahUiModel) : StringFormatter {
    override fun toString(): String = "OnPauseDownloadingClicked(item=$item)"
}
