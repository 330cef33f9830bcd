package binding

/**
 * The files that import PremiumDialogBinding from binding (such as PrayerTimeAlarms) get app.session2.PremiumDialogBinding.
 */
typealias PremiumDialogBinding = app.session2.PremiumDialogBinding
