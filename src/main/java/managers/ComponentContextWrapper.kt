package managers

/**
 * The files that import ComponentContextWrapper from managers (such as ExitAdDialogFragment) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper
