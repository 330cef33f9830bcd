package app.playback

/**
 * The position events: the list finished playing, nothing to do, the start of the list was
 * reached, or a dialog (no connection) has to be shown.
 */
enum class PositionEventKind : PositionEvent {
    Finished,
    Ignored,
    Started,
    ShowDialog
}
