package app.dialogs

/**
 * The injector ExitAdDialogFragment casts its generated component to; the component implements it.
 */
interface ProviderDelegate
