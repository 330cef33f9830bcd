/*
 * Pairs a SurahUiModel with pos, where position only reads pos, so equality and copy depend on
 * item and pos alone.
 */
package app.events

import app.surah2.SurahUiModel

data class ReadButtonClickedEvent(
    val item: SurahUiModel,
    val pos: Int
) : StringFormatter {
    override fun toString(): String = "OnReadButtonClicked(item=$item, pos=$pos)"

    /** The row's list position. */
    val position: Int get() = pos
}
