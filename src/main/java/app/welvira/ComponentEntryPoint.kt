package app.welvira

/**
 * The injector WelviRaFragment casts its generated component to; the component implements it.
 */
interface ComponentEntryPoint
