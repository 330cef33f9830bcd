package lanrato.presentation

/**
 * The files that name LanraToClickEvent from lanrato.presentation (such as DispatchFunction) get lanrato.presentation.OnJuzzClicked.
 */
typealias LanraToClickEvent = lanrato.presentation.OnJuzzClicked
