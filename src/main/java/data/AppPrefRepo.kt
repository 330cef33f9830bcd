package data

/**
 * The files that import AppPrefRepo from data (such as NewProXActivity) get app.data.PurchaseChecker.
 */
typealias AppPrefRepo = app.data.PurchaseChecker
