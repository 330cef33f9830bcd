package shared

/**
 * The files that name SharedViewModel from shared (such as CleanBookMarkFragment) get app.billing3.PremiumViewModel2.
 */
typealias SharedViewModel = app.billing3.PremiumViewModel2
