package app.dialogs

/**
 * An injector the generated component implements for a dialog screen of this package.
 */
interface DialogHost
