package app.autoscroll

/** The auto-scroll bar's name for the reader's auto-scroll state. */
typealias AutoScrollUiState = scroll.AutoScrollState
