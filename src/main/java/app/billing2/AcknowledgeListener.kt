package app.billing2

import android.util.Log
import app.ads.setPremium
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import logging.AppLogger.LoggerInstance

/**
 * The acknowledge-purchase role of AdRequestCallback (mode 0), on its own.
 *
 * Unlocks only when the response is OK and [query] is in the PURCHASED state; otherwise nothing
 * is recorded. [purchase] supplies the product ids and is the purchase appended at the end.
 */
class AcknowledgeListener(
    val query: Purchase,
    val purchase: Purchase,
    val base: BillingClientWrapper
) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && query.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.d("BillingClientWrapperCopy", "completePurchase $purchase")
            Log.d("cvrrr", "completePurchase ")
            LoggerInstance.log("-555- completePurchase")
            base.purchasePendingFlow.value = true
            for (productId in purchase.products) {
                val ctx = base.context
                val prefs = base.prefs
                // Ids listed in ProductEnum.subscriptionProducts set "inapp_subscription", any
                // other id sets "purchased". Both paths mark the app as purchased.
                val subsProducts = ProductEnum.subscriptionProducts.map { it.productId }
                if (productId in subsProducts) {
                    prefs.putBoolean("inapp_subscription", true)
                    ctx.setPremium(true)
                    base.newSubsPurchaseFlow.value = Pair(productId, purchase)
                } else {
                    prefs.putBoolean("purchased", true)
                    ctx.setPremium(true)
                }
                base.newPurchaseAcknowledgedFlow.value = true
            }
            val details = base.productDetailsListFlow
            // The current list plus this purchase is passed on, so earlier entries are kept.
            details.value = details.value + listOf(purchase)
        }
    }
}
