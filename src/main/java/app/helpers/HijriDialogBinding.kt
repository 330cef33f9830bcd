package app.helpers

/**
 * The files that name HijriDialogBinding from app.helpers (such as OptionDialog) get app.helpers.DialogHijriAdjustmentBinding.
 */
typealias HijriDialogBinding = app.helpers.DialogHijriAdjustmentBinding
