package app.quran.reader

import app.autoscroll.AutoScrollUiState

/**
 * What the reader's page layout depends on, merged from ReaderViewModel's flows: the portrait
 * flag (null while rotation is free), the screen size in px (width, height), the auto-scroll
 * state, whether the bottom player shows, and vertical scrolling.
 */
data class POJpageStateModel(
    val rotationLock: Boolean?,
    val visiblePageRange: Pair<Int, Int>,
    val autoScrollState: AutoScrollUiState,
    val bookmarkDialog: Boolean,
    val verticalScroll: Boolean
)
