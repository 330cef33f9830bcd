package Z5

/**
 * The files that import TinyDB from Z5 (such as CleanFirstFragment) get app.notify.TinyDB.
 */
typealias TinyDB = app.notify.TinyDB
