package counter

/**
 * The files that name AzanSelectListener from counter (such as AzanAdapter) get app.dialogs.SelectionClickListener.
 */
typealias AzanSelectListener = app.dialogs.SelectionClickListener
