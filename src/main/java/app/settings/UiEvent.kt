package app.settings

/**
 * A one-off notice between the screens sharing the activity (the audio player sheet and the
 * reading screen), carried by [EventViewModel].
 */
interface UiEvent

/** The audio player sheet was opened over the reading screen. */
object AudioPlayerOpened : UiEvent

/** The audio player sheet was closed. */
object PlayerClosed : UiEvent

/** The reading screen should scroll back to its current page. */
object ScrollToPage : UiEvent

/** The reading screen was tapped. */
object ReaderTapped : UiEvent

/** A notice that asks for nothing. */
object NoOpEvent : UiEvent
