package app.reader.events

import base.ReaderEvent

/**
 * The audio player was closed, so the reading screen no longer counts the player as playing.
 */
object StopPlayback : ReaderEvent()
