/*
 * Merges product details from a billing query into the owner's productDetailsMapFlow, keyed by
 * product id, and marks the owner ready. Mode only changes the log text and whether ready is set
 * before or after logging.
 */
package app.billing2

import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

class ProductDetailsListener(
    val owner: BillingClientWrapper,
    val mode: Int
) : ProductDetailsResponseListener {

    /**
     * Non-OK responses change nothing. The merge is the current map plus the new entries, so an id
     * in both takes the new ProductDetails and ids missing from the response are kept. For
     * example, current {a, b} and a response with b and c give a, the new b, and c.
     */
    override fun onProductDetailsResponse(result: BillingResult, productDetailsList: List<ProductDetails>) {
        when (mode) {
            0 -> {
                // SUBS listener: updates productDetailsMap
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    val current = owner.productDetailsMapFlow.value
                    val newDetails = productDetailsList.associateBy { it.productId }

                    val merged = current + newDetails
                    owner.productDetailsMapFlow.value = merged

                    // The log reads productDetailsMapState, not the flow written just above.
                    Log.d("BillingClientWrapperCopy", "subs product details= ${owner.productDetailsMapState.value}")

                    owner.ready = true
                }
            }

            else -> {
                // INAPP listener
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    val current = owner.productDetailsMapFlow.value
                    val newDetails = productDetailsList.associateBy { it.productId }
                    val merged = current + newDetails
                    owner.productDetailsMapFlow.value = merged
                    owner.ready = true
                    Log.d("BillingClientWrapperCopy", "inapp product details= ${owner.productDetailsMapState.value}")
                }
            }
        }
    }
}
