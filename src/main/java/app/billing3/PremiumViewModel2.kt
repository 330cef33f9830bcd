package app.billing3

import android.app.Activity
import android.support.v4.media.session.q
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.BillingClientWrapper
import app.billing2.BillingSetup
import app.billing2.SubscriptionPrices
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.data.InterAdPrefsRepo
import free.alquran.holyquran.architecture.presentation.premium.OfferfromItem
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AppLogger
import app.data.SettingsRepository
import app.repository.RemoteConfigRepository
import app.azan.CityManager
import app.notify.TinyDB
import billing.BillingRepositoryImpl

class PremiumViewModel2(
    val repository: CityManager,
    billingRepository: BillingRepositoryImpl,
    val billingClientWrapper: BillingClientWrapper,
    private val prefs: TinyDB,
    private val premiumConfigRepository: SettingsRepository,
    val remoteConfigRepo: RemoteConfigRepository,
    premiumOnResumeRepos: q
) : ViewModel() {

    /** Built from the pair the graph hands in: b is the interstitial-ad preferences. */
    val checkPremiumOnResumeUseCase = CheckPremiumOnResumeUseCase(premiumOnResumeRepos.b as InterAdPrefsRepo)

    val premiumState: StateFlow<Boolean> = billingClientWrapper.productDetailsListAdapter
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(4000L), false)

    val purchasePendingState = billingClientWrapper.purchasePendingState
    val productDetailsMapState: StateFlow<Map<String, ProductDetails?>> = billingClientWrapper.productDetailsMapState

    /** The 31% yearly offer the old premium screen hands over to when closed. */
    val discountOffer = DiscountOffer()

    /**
     * Enabled while the user is not premium, the offer screen has not been shown yet
     * ("premiumSplash31OfferDone") and Play has the offer's product.
     */
    inner class DiscountOffer {
        val isEnabled: Boolean
            get() = !premiumState.value && !prefs.getBoolean("premiumSplash31OfferDone") &&
                getYearOfferProduct() != null
    }

    /** Plan picked on an offer screen, as the ordinal of that screen's plan list; unset at first. */
    val stateObj = MutableLiveData<Int>()

    /** One-off effects for the screen, such as the premium dialog after an interstitial. */
    val effectChannel: Channel<PremiumEvent> = Channel()
    val eventFlow = effectChannel.receiveAsFlow()

    /** True once the billing client has acknowledged a new purchase. */
    val purchaseFlow: StateFlow<Boolean> = billingClientWrapper.newPurchaseAcknowledgedState

    /** A subscription the billing client has acknowledged, as (product id, purchase); null until one is. */
    val newSubsPurchaseFlow: StateFlow<Pair<String, Purchase>?> = billingClientWrapper.newSubsPurchaseState

    fun getFirstPaidPrice(productDetails: ProductDetails?): String {
        productDetails
            ?.subscriptionOfferDetails
            ?.forEach { offer ->
                offer.pricingPhases.pricingPhaseList.forEach { phase ->
                    if (phase.priceAmountMicros != 0L) {
                        return phase.formattedPrice
                    }
                }
            }
        return "NA"
    }

    fun getBillingPeriodText(productDetails: ProductDetails?): String {
        val periodString = productDetails
            ?.subscriptionOfferDetails
            ?.asSequence()
            ?.flatMap { it.pricingPhases.pricingPhaseList.asSequence() }
            ?.firstOrNull { it.priceAmountMicros == 0L }
            ?.billingPeriod
            .orEmpty()

        // ISO-8601 period such as P1Y2M3W4D
        val regex = Pattern.compile("^P((\\d+)Y)?((\\d+)M)?((\\d+)W)?((\\d+)D)?")
        val matcher = regex.matcher(periodString)

        return if (matcher.find()) {
            val years = matcher.group(2)
            val months = matcher.group(4)
            val weeks = matcher.group(6)
            val days = matcher.group(8)

            buildString {
                if (!years.isNullOrEmpty()) append("$years year${if (years.toInt() > 1) "s" else ""} ")
                if (!months.isNullOrEmpty()) append("$months month${if (months.toInt() > 1) "s" else ""} ")
                if (!weeks.isNullOrEmpty()) append("$weeks week${if (weeks.toInt() > 1) "s" else ""} ")
                if (!days.isNullOrEmpty()) append("$days day${if (days.toInt() > 1) "s" else ""}")
            }.trim()
        } else {
            ""
        }
    }

    fun getOfferPrices(product: ProductDetails?): SubscriptionPrices? {
        if (product == null) return null

        var basePrice: String? = null
        var offerPrice: String? = null

        product.subscriptionOfferDetails?.forEach { offer ->
            offer.pricingPhases.pricingPhaseList.forEach { phase ->
                when {
                    phase.billingCycleCount > 1 ||
                            phase.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING -> {
                        offerPrice = phase.formattedPrice
                    }

                    phase.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING -> {
                        basePrice = phase.formattedPrice
                    }
                }
            }
        }

        return SubscriptionPrices(basePrice, offerPrice)
    }

    /**
     * The product of the plan picked on the offer screen: the monthly one for MONTHLY, the yearly
     * offer for any other choice.
     */
    fun checkPurchaseType(): ProductDetails? =
        if (stateObj.value == OfferfromItem.MONTHLY.ordinal) getAlQuranProduct() else getYearOfferProduct()

    fun getAlQuranProduct(): ProductDetails? {
        return billingClientWrapper.getProductDetails("al_quran")
    }

    fun getQuranYearlyProduct(): ProductDetails? {
        return billingClientWrapper.getProductDetails("quran_yearly")
    }
    fun getYearOfferProduct(): ProductDetails? {
        return billingClientWrapper.getProductDetails("year_offer")
    }

    fun launchRemoveAdsFlow(activity: Activity) {
        val product = billingClientWrapper.getProductDetails("remove_ads")
        if (product == null) return

        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .build()
                )
            )
            .build()

        billingClientWrapper.billingClient?.launchBillingFlow(activity, params)
    }

    fun verifyPurchase(isPurchaseSuccess: @JvmSuppressWildcards (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            isPurchaseSuccess(billingClientWrapper.productDetailsListAdapter.first())
        }
    }

    /** Asks the billing client for the user's purchases, which the premium state follows. */
    fun loadPremiumState() {
        billingClientWrapper.queryPurchases()
    }

    fun requestPremiumRefresh() {
        viewModelScope.launch { checkPremiumOnResume() }
    }

    fun launchSubscriptionFlow(activity: Activity, productDetails: ProductDetails) {
        val productId = productDetails.productId
        val client = billingClientWrapper.billingClient
        val details = billingClientWrapper.productDetailsMapState.value[productId]
        val offerToken = details
            ?.subscriptionOfferDetails
            ?.get(0)
            ?.offerToken
            ?: return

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

        if (client?.isReady != true) {
            AppLogger.log("888 billing not ready")
            return
        }
        AppLogger.log("888 billing ready")
        client.launchBillingFlow(activity, params)
    }

    /**
     * Brings the premium state up to date after a restore: the owned purchases are queried again
     * and [onResult] told whether one is purchased; the premium state flow follows by itself.
     */
    fun updateState(onResult: @JvmSuppressWildcards (Boolean) -> Unit) {
        restorePurchases(onResult)
    }

    /** Queries the owned purchases again, then answers whether one is purchased. */
    fun restorePurchases(result: @JvmSuppressWildcards (Boolean) -> Any? = {}) {
        billingClientWrapper.queryPurchases()
        viewModelScope.launch(Dispatchers.IO) {
            result(billingClientWrapper.productDetailsListAdapter.first())
        }
    }

}
