package app.velrozo

/**
 * The files that name FragmentExt in app.velrozo (such as VelroZoCollector) get VelroZoEventCollector.
 */
typealias FragmentExt = VelroZoEventCollector
