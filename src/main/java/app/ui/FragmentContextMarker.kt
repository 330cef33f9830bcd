package app.ui

/**
 * Entry point implemented by the application component; it declares no members of its own.
 */
interface FragmentContextMarker
