package app.reading.diff

/**
 * What the reading options sheet tells the reader about a change: the Notify* notices and
 * NotifyDifferences extend it.
 */
abstract class ReadingChangeEvent
