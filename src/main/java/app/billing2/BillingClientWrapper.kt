/*
 * Holds a Play Billing client whose purchase listener is this object, and publishes purchase,
 * product detail and acknowledgement state through StateFlows with read-only views. Updates arrive
 * in onPurchasesUpdated, which acknowledges each unacknowledged purchase through an
 * AcknowledgeListener. On ITEM_ALREADY_OWNED it sets the acknowledged flag and reruns
 * PurchaseQueryCoroutine on the IO dispatcher, the same work queryPurchases starts. ActionRunnable
 * kind 0 reads and raises reconnectAttempts.
 */
package app.billing2

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.notify.TinyDB

class BillingClientWrapper(
    val context: Context,
    val prefs: TinyDB
) : PurchasesUpdatedListener {

    companion object {
        @JvmStatic
        fun isOfferEligible(productDetails: ProductDetails?): Boolean {
            if (productDetails == null) return true
            val offers = productDetails.subscriptionOfferDetails ?: return true
            val pricingPhases = offers[0]?.pricingPhases ?: return true
            if (pricingPhases.pricingPhaseList == null) return true

            // Number of offers that carry an offer id
            val offersCount = productDetails.subscriptionOfferDetails?.count { it.offerId != null }
            if (offersCount == null || offersCount <= 0) return false
            return true
        }
    }

    /**
     * ActionRunnable kind 0 raises this after each reconnect start and stops once it reaches 5.
     */
    var reconnectAttempts = 0
    var ready: Boolean = false
    val newPurchaseAcknowledgedFlow = MutableStateFlow(false)
    val newPurchaseAcknowledgedState = newPurchaseAcknowledgedFlow.asStateFlow()

    @JvmField
    val productDetailsListFlow = MutableStateFlow<List<Purchase>>(emptyList())
    /**
     * Emits true when at least one held purchase is PURCHASED. Pending purchases and an empty list
     * give false.
     */
    val productDetailsListAdapter = productDetailsListFlow.map { purchases -> purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } }

    val productDetailsMapFlow = MutableStateFlow<Map<String, ProductDetails>>(emptyMap()) // Tracks all product Details for each ProductId
    val productDetailsMapState = productDetailsMapFlow.asStateFlow() // Tracks all product Details for each ProductId

    val purchasePendingFlow = MutableStateFlow(false)
    val purchasePendingState = purchasePendingFlow.asStateFlow()

    /** The last subscription acknowledged, as (product id, purchase). */
    val newSubsPurchaseFlow = MutableStateFlow<Pair<String, Purchase>?>(null)
    val newSubsPurchaseState = newSubsPurchaseFlow.asStateFlow()

    /**
     * Built during construction with this as listener, so purchase updates reach
     * onPurchasesUpdated.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    fun getProductDetails(productId: String): ProductDetails? {
        return productDetailsMapState.value[productId]
    }

    fun queryPurchases() {
        // Each call makes a fresh IO scope with its own job, so the query is not cancelled along
        // with any caller.
        CoroutineScope(Dispatchers.IO).launch(block = PurchaseQueryCoroutine(this))
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // An OK result with a null or empty list matches none of the branches and does nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            for (purchase in purchases) {
                // Purchases already acknowledged are skipped, so a repeated update sends no second
                // acknowledgement from here.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        AcknowledgeListener(purchase, purchase, this)
                    )
                }
                Log.d("BillingClientWrapperCopy", "onPurchasesUpdated completePurchase ${purchases.map { it.products }}")
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            newPurchaseAcknowledgedFlow.value = true
            Log.d("BillingClientWrapperCopy", "onPurchasesUpdated _isNewPurchaseAcknowledged")
            CoroutineScope(Dispatchers.IO).launch(block = PurchaseQueryCoroutine(this))
        }
        else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.
        } else {
            // Other error codes are ignored.
        }
    }
}
