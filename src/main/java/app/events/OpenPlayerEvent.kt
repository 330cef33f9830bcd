/*
 * Pairs a SurahUiModel with a position, and its toString prints the pair under the OpenPlayer
 * label.
 */
package app.events

import app.surah2.SurahUiModel

data class OpenPlayerEvent(
    val item: SurahUiModel,
    val pos: Int
) : StringFormatter {
    override fun toString(): String = "OpenPlayer(item=$item, pos=$pos)"
}
