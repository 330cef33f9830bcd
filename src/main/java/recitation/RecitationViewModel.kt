package recitation

/**
 * The files that import RecitationViewModel from recitation (such as AudioPlayerFragment) get app.download.RecitationViewModel.
 */
typealias RecitationViewModel = app.download.RecitationViewModel
