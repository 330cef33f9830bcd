/*
 * Wraps one SurahUiModel, and its toString prints it under the OnResumeDownloadingClicked label.
 */
package app.events

import app.surah2.SurahUiModel

data class ResumeDownloadingEvent(val item: SurahUiModel) : StringFormatter {
    override fun toString(): String = "OnResumeDownloadingClicked(item=$item)"
}
