package app.welvira

/**
 * The files that name WelviRaFragmentInjector from app.welvira (such as WelviRaFragment) get app.welvira.ComponentEntryPoint.
 */
typealias WelviRaFragmentInjector = app.welvira.ComponentEntryPoint
