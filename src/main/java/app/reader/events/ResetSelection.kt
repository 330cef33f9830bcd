package app.reader.events

import base.ReaderEvent

/**
 * The reading screen was tapped (ReaderTapped); ReaderViewModel keeps no selection of its own, so
 * it has nothing to reset and ignores it.
 */
object ResetSelection : ReaderEvent()
