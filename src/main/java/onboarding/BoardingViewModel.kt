package onboarding

/**
 * The files that import BoardingViewModel from onboarding (such as BoardingActivity) get app.boarding.BoardingViewModel.
 */
typealias BoardingViewModel = app.boarding.BoardingViewModel
