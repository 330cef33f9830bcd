package audio

/** The prayer screen's collector names the app's AudioHelper from this package. */
typealias AudioHelper = app.util4.AudioHelper
