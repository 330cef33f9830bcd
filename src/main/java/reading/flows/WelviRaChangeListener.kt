package reading.flows

/**
 * The files that name WelviRaChangeListener from reading.flows (such as DismissCallback) get reading.flows.FragmentHolder.
 */
typealias WelviRaChangeListener = reading.flows.FragmentHolder
