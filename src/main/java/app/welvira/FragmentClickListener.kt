package app.welvira

/**
 * The files that name FragmentClickListener from app.welvira (such as WelviRaFragment) get app.welvira.ReadingControlClickListener.
 */
typealias FragmentClickListener = app.welvira.ReadingControlClickListener
