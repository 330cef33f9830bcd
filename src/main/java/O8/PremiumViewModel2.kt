package O8

/**
 * The files that import PremiumViewModel2 from O8 (such as CleanFirstFragment) get app.billing3.PremiumViewModel2.
 */
typealias PremiumViewModel2 = app.billing3.PremiumViewModel2
