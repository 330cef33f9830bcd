package app.quran

/**
 * The files that name PremiumDialogBinding from app.quran (such as JuzzListLoader) get app.quran.JuzzHolder.
 */
typealias PremiumDialogBinding = app.quran.JuzzHolder
