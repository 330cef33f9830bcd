package A8

/**
 * The files that import AdActionFactory from A8 (such as CleanFirstFragment) get app.settings.AdActionFactory.
 */
typealias AdActionFactory = app.settings.AdActionFactory
