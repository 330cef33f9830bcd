package app.premium

/** The first-offer paywall's restore (kind 1) names the restore callback under this name. */
typealias PremiumRestoreCallback = RestorePurchasesCallback
