package app.billing2

/**
 * The files that name PurchaseRepository from app.billing2 (such as PurchaseQueryCoroutine) get app.billing2.BillingClientWrapper.
 */
typealias PurchaseRepository = app.billing2.BillingClientWrapper
