/*
 * Handles the Play Billing response to a purchase query, either in-app (type 0) or subscription
 * (any other type). On an OK response it stores a premium flag in prefs under a key chosen by
 * type, sets the app's premium state to match, and appends the collected purchases to
 * repository.productDetailsListFlow. Any other response code changes nothing.
 */
package app.billing2

import android.util.Log
import logging.AppLogger
import app.ads.setPremium
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

internal class PurchaseQueryListener(
    private val purchases: ArrayList<Purchase>,
    private val repository: PurchaseRepository,
    private val purchaseType: Int
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: List<Purchase>
    ) {
        val context = repository.context
        val prefs = repository.prefs
        // True only if some purchase is PURCHASED, so a non-empty list of only pending purchases
        // still yields false, while [PENDING, PURCHASED] gives true.
        val hasPurchased = list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // 0 handles the in-app purchase query, anything else the subscription query
        when (purchaseType) {
            0 -> {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClientWrapperCopy", "queryPurchases $list IN_APP")
                    if (list.isNotEmpty()) {
                        AppLogger.c("message purchase list found IN_APP")
                        // Purchases go into the caller's list before that list is appended to the
                        // flow below.
                        purchases.addAll(list)
                        prefs.putBoolean("purchased", hasPurchased); context.setPremium(hasPurchased)
                    } else {
                        AppLogger.c("message no purchase list found IN_APP")
                        prefs.putBoolean("purchased", false); context.setPremium(false)
                        // An empty result also resets the new-purchase acknowledged flag; a
                        // non-empty one leaves it unchanged.
                        repository.newPurchaseAcknowledgedFlow.value = false
                    }
                    // Assigns a new concatenated list instead of mutating in place, appending the
                    // whole accumulated purchases list each time.
                    repository.productDetailsListFlow.value =
                        repository.productDetailsListFlow.value + purchases
                }
            }

            else -> {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClientWrapperCopy", "queryPurchases $list SUBS")
                    if (list.isNotEmpty()) {
                        AppLogger.c("message purchase list found SUBS")
                        purchases.addAll(list)
                        prefs.putBoolean("inapp_subscription", hasPurchased); context.setPremium(hasPurchased)
                    } else {
                        AppLogger.c("message no purchase list found SUBS")
                        prefs.putBoolean("inapp_subscription", false); context.setPremium(false)
                        repository.newPurchaseAcknowledgedFlow.value = false
                    }
                    AppLogger.c("message no purchase list found SUBS")
                    repository.productDetailsListFlow.value =
                        repository.productDetailsListFlow.value + purchases
                }
            }
        }
    }
}
