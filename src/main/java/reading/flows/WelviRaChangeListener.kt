package reading.flows

/** The reading options sheet's link back to the reading screen, under the name its openers use. */
typealias WelviRaChangeListener = FragmentHolder
