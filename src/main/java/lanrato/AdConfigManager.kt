package lanrato

/**
 * The files that import AdConfigManager from lanrato (such as CleanLanraToFragment) get lanrato.presentation.JuzzAdapter.
 */
typealias AdConfigManager = lanrato.presentation.JuzzAdapter
