package app.boarding

/**
 * The files that name ForegroundObserver from app.boarding (such as LocationFragment) get app.boarding.HomeLocationClickListener.
 */
typealias ForegroundObserver = app.boarding.HomeLocationClickListener
