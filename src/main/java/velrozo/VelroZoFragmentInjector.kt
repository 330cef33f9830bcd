package velrozo

/**
 * The injector VelroZoFragment casts its generated component to; the component implements it.
 */
interface VelroZoFragmentInjector
