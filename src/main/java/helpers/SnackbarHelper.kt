package helpers

/**
 * The files that import SnackbarHelper from helpers (such as ScreenOnCollector) get app.ui.helpers.SnackbarHelper.
 */
typealias SnackbarHelper = app.ui.helpers.SnackbarHelper
