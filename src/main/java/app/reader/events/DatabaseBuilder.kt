package app.reader.events

/**
 * The files that name DatabaseBuilder from app.reader.events (such as ReaderSettingChanged) get base.ReaderEvent.
 */
typealias DatabaseBuilder = base.ReaderEvent
