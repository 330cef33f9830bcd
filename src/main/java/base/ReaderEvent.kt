package base

/**
 * Common supertype of the events the reading screen hands to ReaderViewModel.onEvent (the
 * app.reader.events classes).
 */
abstract class ReaderEvent
