package app.autoscroll

/**
 * The files that name DialogAutoScrollAnimation from app.autoscroll (such as ReadingFragmentCallback) get app.premium.AutoScrollDialogFragment.
 */
typealias DialogAutoScrollAnimation = app.premium.AutoScrollDialogFragment
