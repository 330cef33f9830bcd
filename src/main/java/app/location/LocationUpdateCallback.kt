package app.location

/**
 * The files that import LocationUpdateCallback from app.location (such as LocationClient) get app.main.lifecycle.LocationUpdateCallback.
 */
typealias LocationUpdateCallback = app.main.lifecycle.LocationUpdateCallback
