package app.paywall.ui

import free.alquran.holyquran.view.paywallScreens.FreeTrialWorkPremiumActivity

/** Supplies the activity's view model factory, view model store or creation extras. */
class ViewModelProviderLambda(private val activity: FreeTrialWorkPremiumActivity, private val kind: Int) : () -> Any {
    /**
     * kind 0 returns the factory, 1 the store, and any other value the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
