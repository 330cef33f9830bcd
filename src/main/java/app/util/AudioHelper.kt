package app.util

/** The Quran version screen names AudioHelper from this package. */
typealias AudioHelper = app.util4.AudioHelper
