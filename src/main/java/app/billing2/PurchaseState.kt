package app.billing2

import com.android.billingclient.api.Purchase

/** True while the purchase waits for its payment (the billing library's PENDING state). */
val Purchase.isPaymentPending: Boolean
    get() = purchaseState == Purchase.PurchaseState.PENDING
