package app.language.viewmodel

import free.alquran.holyquran.view.language.Language

/**
 * The selected-language roles of SortComparator (kind 1 over kind 0), on their own: the language
 * whose code is [selectedCode] comes first, and the rest are ordered by name.
 */
class SelectedFirstComparator(val selectedCode: String) : Comparator<Language> {
    override fun compare(left: Language, right: Language): Int {
        // The arguments are swapped so that true sorts before false: a selected right item gives a
        // positive result and moves the left item after it.
        val result = compareValues(right.code == selectedCode, left.code == selectedCode)
        // Name is only the tie-breaker, so among equally selected languages the order is
        // alphabetical.
        return if (result == 0) compareValues(left.name, right.name) else result
    }
}
