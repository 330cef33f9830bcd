package data

/**
 * Common supertype of the events the reading screen hands to ReaderViewModel.onEvent (the
 * app.reader.events classes extend it under this name).
 */
abstract class DatabaseBuilder
