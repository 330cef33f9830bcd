/*
 * Intent form of the same pair, where position is a read-only getter over pos and toString reuses
 * the OnAudioButtonClicked label.
 */
package app.events

import app.surah2.SurahUiModel

data class AudioButtonClickedIntent(
    val item: SurahUiModel,
    val pos: Int
) : VelroZoIntent {
    override fun toString(): String = "OnAudioButtonClicked(item=$item, pos=$pos)"

    /** Where the player starts. */
    val position: Int get() = pos
}
