package app.ui.listeners

/**
 * An injector the generated component implements for a screen of this package.
 */
interface GeneratedInjector
