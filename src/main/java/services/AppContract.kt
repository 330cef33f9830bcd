package services

/**
 * Marker type the application class implements; it declares no members of its own.
 */
interface AppContract
