package app.settings

/**
 * The injector RamadanKareemFragment casts its generated component to; the component implements it.
 */
interface RamadanKareemFragment_GeneratedInjector
