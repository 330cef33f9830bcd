package callbacks

/**
 * The files that name BackPressCallback from callbacks (such as CleanLanraToFragment) get callbacks.BackCallback.
 */
typealias BackPressCallback = callbacks.BackCallback
