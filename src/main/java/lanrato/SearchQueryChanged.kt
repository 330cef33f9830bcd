package lanrato

/**
 * The files that name SearchQueryChanged from lanrato (such as CleanLanraToFragment) get lanrato.presentation.UpdateSearchQuery.
 */
typealias SearchQueryChanged = lanrato.presentation.UpdateSearchQuery
