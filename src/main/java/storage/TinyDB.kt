package storage

/**
 * The files that import TinyDB from storage (such as AlarmReceiverAlQuran) get app.notify.TinyDB.
 */
typealias TinyDB = app.notify.TinyDB
