package skipusecase

/**
 * The files that name HijriDialogBinding from skipusecase (such as MusicPlayerViewModel) get app.ui.dialog.SkipPrevMusicUseCase.
 */
typealias HijriDialogBinding = app.ui.dialog.SkipPrevMusicUseCase
