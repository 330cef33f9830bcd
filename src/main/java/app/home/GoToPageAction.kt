package app.home

/**
 * The page the user typed into the home screen's go-to-page dialog, for HomeViewModel.handleAction.
 */
data class GoToPageAction(val page: Int)
