package app.premium

/**
 * The files that name QariSelectDialogFragmentReciterUnlockClickListener from app.premium (such as QariListAdapter) get app.premium.ReciterUnlockClickListener.
 */
internal typealias QariSelectDialogFragmentReciterUnlockClickListener = app.premium.ReciterUnlockClickListener
