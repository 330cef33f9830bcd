package recitation

/** The recitation states under the names the home screen's handlers read them by. */
object RecitationStates {
    @JvmField
    val idle = RecitationState.IDLE

    @JvmField
    val hidden = RecitationState.HIDDEN

    @JvmField
    val showDialog = RecitationState.SHOW_DIALOG
}
