/*
 * Listens to the billing connection of one BillingClientWrapper. A lost connection schedules a
 * ReconnectTask on the main thread three seconds later. A successful setup queries existing
 * purchases, then sends two separate product-detail requests: subscriptions, reported to a
 * ProductDetailsListener marked 0, and in-app products, reported to one marked 1. Every setup
 * result clears the wrapper's reconnect count.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.billing2.BillingClientWrapper
import app.billing2.ProductDetailsListener
import app.billing2.ProductEnum
import app.billing2.ReconnectTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import purchases.InAppProductEnum

/** The billing-connection role of TaggedWrapper (kind 1), on its own. */
class BillingConnectionListener(val target: BillingClientWrapper) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        Log.i("BillingClientWrapperCopy", "Billing connection disconnected")
        val billingWrapperCopy: BillingClientWrapper = this.target
        val handler = Handler(Looper.getMainLooper())
        // The 3000 ms delay means each lost connection is retried no sooner than three seconds
        // later, on the main looper.
        handler.postDelayed(ReconnectTask(billingWrapperCopy), 3000)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        val billingWrapperCopy: BillingClientWrapper = this.target
        // A response code of 0 is BillingResponseCode.OK; any other code only logs the debug
        // message, and no purchases or product details are queried.
        if (result.responseCode == 0) {
            Log.d("BillingClientWrapperCopy", "Billing response OK")
            billingWrapperCopy.queryPurchases()

            // Query subscriptions separately
            billingWrapperCopy.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        ProductEnum.subscriptionProducts.map {
                            // One SUBS product is built for each entry of
                            // ProductEnum.subscriptionProducts, under that entry's productId.
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it.productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        }
                    )
                    .build(),
                ProductDetailsListener(billingWrapperCopy, 0)
            )

            // Query in-app products separately
            billingWrapperCopy.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        InAppProductEnum.inAppProducts.map {
                            "remove_ads".let { productId ->
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productId)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            }
                        }
                    )
                    .build(),
                ProductDetailsListener(billingWrapperCopy, 1)
            )
        } else {
            // Handle failure
            Log.e("BillingClientWrapperCopy", result.debugMessage)
        }
        // This runs after both branches, so a failed setup also resets the reconnect count.
        billingWrapperCopy.reconnectAttempts = 0
    }
}
