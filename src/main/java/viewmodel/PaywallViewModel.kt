package viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.BillingClientWrapper
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.launch

/** Billing side of the Pro X paywall: its product prices and the purchase of its plan. */
class PaywallViewModel(val billingRepo: BillingClientWrapper) : ViewModel() {

    /** Calls [onChange] each time the loaded product details change. */
    fun observeState(onChange: () -> Unit) {
        viewModelScope.launch {
            billingRepo.productDetailsMapState.collect { onChange() }
        }
    }

    /** Starts the billing flow for the first offer of [details]; nothing happens without one. */
    fun launchPurchase(activity: Activity, details: ProductDetails) {
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        if (!billingRepo.billingClient.isReady) return
        billingRepo.billingClient.launchBillingFlow(activity, params)
    }
}
