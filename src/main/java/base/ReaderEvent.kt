package base

/** The reader's events (data.DatabaseBuilder, which the event classes extend) as ReaderViewModel names them. */
typealias ReaderEvent = data.DatabaseBuilder
