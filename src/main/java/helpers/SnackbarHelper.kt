package helpers

/** The reader's bookmark flow names SnackbarHelper from this package. */
typealias SnackbarHelper = app.ui.helpers.SnackbarHelper
