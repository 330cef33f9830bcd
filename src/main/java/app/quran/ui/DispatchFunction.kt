/*
 * Packs five two-argument callbacks into one Function2 chosen by kind, with target as the receiver
 * that each case casts to its own type. Kinds 0 to 2 handle UI clicks and return Unit. Kind 3 and
 * every other kind search text from a start index and return the match as an (index, length) pair,
 * or null when nothing matches.
 */
package app.quran.ui

import app.dialogs.ItemModel
import app.dialogs.OptionDialog2
import app.reader.events.SaveBookmark
import app.azan.EventLogger
import lanrato.presentation.OnJuzzClicked

import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import free.alquran.holyquran.domain.entity.JuzzItem
import lanrato.presentation.LanraToClickEvent

class DispatchFunction(val target: Any, val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val dialog = target as OptionDialog2
            val model = p1 as ItemModel
            val position = p2 as Int
            dialog.onItemSelected?.invoke(model, position)
            // The listener, if set, runs before dismiss; with no listener the dialog is still
            // dismissed.
            dialog.dismiss()
            Unit
        }
        1 -> {
            val fragment = target as CleanLanraToFragment
            val item = p1 as JuzzItem
            val position = p2 as Int
            // The click is logged before the event reaches the view model.
            EventLogger.logEvent("juzz_index_item_click", "juzz_index_item_click")
            fragment.lanraToViewModel.onEvent(
                LanraToClickEvent(item, position)
            )
            Unit
        }
        2 -> {
            (target as CleanQuranReadingFragment).let { fragment ->
                val title = p1 as String
                val position = p2 as Int
                // The juz number falls back to 0 when the dialog data or its value is null.
                fragment.readerViewModel.onEvent(
                    SaveBookmark(
                        title,
                        position,
                        (fragment.readerViewModel.dialogData.value?.juzNumber) ?: 0
                    )
                )
            }
            Unit
        }
        3 -> {
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            // A single char always matches one char, so the length is 1. Example: "a,b" with
            // target [','] from 0 gives (1, 1).
            sequence.indexOfAny(target as CharArray, startIndex, ignoreCase = false).takeIf { it >= 0 }?.let { it to 1 }
        }
        else -> {
            val h = p1 as CharSequence
            val startPos = p2 as Int
            // Matches whole strings, so the pair carries the matched string's length. Example:
            // "a--b" with ["--"] from 0 gives (1, 2).
            h.findAnyOf(target as List<String>, startPos, ignoreCase = false)
                ?.let { (index, match) -> index to match.length }
        }
    }
}
