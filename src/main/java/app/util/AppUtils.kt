package app.util

/** The screens that name AppUtils from this package (the reader, its dialogs) reach app.util2's. */
typealias AppUtils = app.util2.AppUtils
