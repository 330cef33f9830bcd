/*
 * Pairs a SurahUiModel with an integer position, and its toString prints both under the
 * OnAudioButtonClicked label.
 */
package app.events

import app.surah2.SurahUiModel

data class AudioButtonClickedEvent(
    val item: SurahUiModel,
    val pos: Int
) : StringFormatter {
    override fun toString(): String = "OnAudioButtonClicked(item=$item, pos=$pos)"
}
