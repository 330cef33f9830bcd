package app.prayer.ui

/**
 * hasLocation is true only after non-zero coordinates were seen; locationText may still be empty.
 */
data class LocationState(
    val locationText: String,
    val hasLocation: Boolean
) {
    /** The place line's text, under the name the screen's collector reads it by. */
    val name: String get() = locationText
}
