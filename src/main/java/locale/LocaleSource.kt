package locale

/**
 * The files that name LocaleSource from locale (such as NewProXActivity) get app.notify.TinyDB.
 */
typealias LocaleSource = app.notify.TinyDB
