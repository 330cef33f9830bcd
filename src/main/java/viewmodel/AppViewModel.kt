package viewmodel

/**
 * The files that name AppViewModel from viewmodel (such as BoardingActivity) get app.prayer2.StartupViewModel.
 */
typealias AppViewModel = app.prayer2.StartupViewModel
