package recitation

/**
 * What the recitation download screen asks the host to show: nothing yet, nothing any more, or
 * the no-internet dialog.
 */
enum class RecitationState {
    IDLE,
    HIDDEN,
    SHOW_DIALOG
}
