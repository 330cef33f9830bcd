package app.language.viewmodel

import free.alquran.holyquran.view.language.Language

/**
 * Orders languages by their English name. kind only tags the call site; it does not change the
 * order.
 */
class LanguageComparator(
    val kind: Int,
) : Comparator<Language> {
    override fun compare(left: Language, right: Language): Int = compareValues(left.name, right.name)
}
