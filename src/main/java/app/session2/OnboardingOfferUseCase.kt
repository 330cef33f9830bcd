package app.session2

import app.billing2.BillingClientWrapper
import app.billing2.BillingSetup
import app.data.NetworkMonitor
import app.data.PurchaseChecker
import app.data.RemoteConfigRepoImpl
import app.data.SettingsRepository
import app.settings.SubscriptionStatus
import logging.AppLogger

/**
 * The onboarding-offer role of PromotionBinding (the constructor taking the app preferences, the
 * network, the premium config and the billing repositories), on its own. Checks the remote variant
 * in order 0, 1, 2. Every offer also requires connectivity, no premium status, and that offer's
 * "done" flag still false. Any other variant, or a failed condition, yields null.
 */
class OnboardingOfferUseCase(
    val appPrefRepo: PurchaseChecker,
    val networkRepository: NetworkMonitor,
    val premiumConfigRepository: SettingsRepository,
    val billingSetup: BillingSetup
) {
    fun getSubscriptionStatus(): SubscriptionStatus? {
        val isUserSubscribed: Boolean = appPrefRepo.hasActivePurchase()
        val preferences = appPrefRepo.prefRepository.prefs.sharedPreferences
        val isSynchronized: Boolean = networkRepository.isConnected()
        val variant: Long = (premiumConfigRepository.configSource as RemoteConfigRepoImpl).remoteConfig
            .getLong("onboarding_premium_variant")
        // toInt keeps only the low 32 bits. For example, 4294967296 becomes 0 and would select
        // variant 0.
        val premiumVariant = variant.toInt()
        AppLogger.tree.debug("onboarding_premium_variant: $premiumVariant")
        if (premiumVariant == 0 && isSynchronized && !isUserSubscribed &&
            !preferences.getBoolean("premiumSplashOfferDone", false)
        ) {
            return SubscriptionStatus.SubscriptionOffer
        }
        if (premiumVariant == 1) {
            // A missing "annual_onboarding_sub" entry gives null, and that null is passed on to the
            // eligibility check.
            val productDetails = billingSetup.billingClientWrapper.getProductDetails("annual_onboarding_sub")
            if (BillingClientWrapper.isOfferEligible(productDetails) && isSynchronized &&
                !isUserSubscribed &&
                !preferences.getBoolean("premiumFreeTrialWorkDone", false)
            ) {
                return SubscriptionStatus.FreeTrialPremium
            }
        }
        if (premiumVariant == 2 && premiumConfigRepository.offer31Enabled && isSynchronized && !isUserSubscribed &&
            !preferences.getBoolean("premiumSplash31OfferDone", false)
        ) {
            return SubscriptionStatus.Subscription31Offer
        }
        return null
    }
}
