package app.paywall.ui

import free.alquran.holyquran.view.paywallScreens.NewProXActivity as FreeTrialWorkPremiumActivity
import kotlinx.coroutines.flow.collectLatest

/** Collects the paywall view model's shared flow for the free-trial screen. */
suspend fun observeState(activity: FreeTrialWorkPremiumActivity) = activity.paywallViewModel().shareFlow.collectLatest(
    PlayerSeekEvent(activity)
)
