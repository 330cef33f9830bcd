package keyvalue

/**
 * The files that name KeyValueClickCallback from keyvalue (such as AzanAdapter) get app.quran.ui.DispatchFunction.
 */
typealias KeyValueClickCallback = app.quran.ui.DispatchFunction
