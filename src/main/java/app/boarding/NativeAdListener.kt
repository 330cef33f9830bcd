package app.boarding

/**
 * The injector LocationFragment casts its generated component to; the component implements it.
 */
interface NativeAdListener
