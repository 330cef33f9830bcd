package app.navigation

import app.data.PurchaseChecker
import app.session2.OnboardingOfferUseCase

/**
 * The language screen's navigation use case: the purchase repository and the onboarding offer
 * that together pick the screen after the language is set.
 */
class PremiumDialogBinding(val appPrefRepo: PurchaseChecker, val paywallConfig: OnboardingOfferUseCase)
