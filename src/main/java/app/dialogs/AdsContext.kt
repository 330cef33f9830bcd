package app.dialogs

/**
 * The files that name AdsContext from app.dialogs (such as TroubleShootDialogFragment) get app.dialogs.DialogCallbacks.
 */
typealias AdsContext = app.dialogs.DialogCallbacks
