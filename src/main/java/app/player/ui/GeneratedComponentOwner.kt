package app.player.ui

/**
 * The files that import GeneratedComponentOwner from app.player.ui (such as RamadanCalendarFragment) get components.ComponentHolder.
 */
typealias GeneratedComponentOwner = components.ComponentHolder
