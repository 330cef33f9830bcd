package app.helpers

/** The first-offer paywall's files name AudioHelper from this package. */
typealias AudioHelper = app.util4.AudioHelper
