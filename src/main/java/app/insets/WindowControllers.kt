package app.insets

/** The full-screen reader's names for the insets controllers by API level (package P). */
typealias Api30WindowController = P.InsetsControllerApi30

typealias Api26WindowController = P.InsetsControllerApi26

typealias LegacyWindowController = P.InsetsControllerApi20
