package decoration

/**
 * The files that name DividerDecoration from decoration (such as LanguageDialog) get androidx.recyclerview.widget.DividerItemDecoration.
 */
typealias DividerDecoration = androidx.recyclerview.widget.DividerItemDecoration
