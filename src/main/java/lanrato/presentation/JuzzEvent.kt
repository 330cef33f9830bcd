package lanrato.presentation

/**
 * The files that name JuzzEvent from lanrato.presentation (such as ShowBookmarkSnackbar) get lanrato.presentation.LanraToEffect.
 */
typealias JuzzEvent = lanrato.presentation.LanraToEffect
