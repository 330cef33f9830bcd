package billing

/**
 * The files that name BillingRepositoryImpl from billing (such as PremiumViewModel2) get app.billing2.BillingSetup.
 */
typealias BillingRepositoryImpl = app.billing2.BillingSetup
