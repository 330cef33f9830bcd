package app.valrolix.sync

/**
 * The injector QariPremiumDialogFragment casts its generated component to; the component implements it.
 */
interface QariPremiumInjector
