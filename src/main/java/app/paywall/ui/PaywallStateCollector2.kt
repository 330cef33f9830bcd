package app.paywall.ui

import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import kotlinx.coroutines.flow.collectLatest
import app.util.StringFormatter

/**
 * Collects the view model's purchase flow and passes each value to the
 * paywall's UI update handler.
 */
class PaywallStateCollector2(private val activity: MainNewPaywallActivity) {

    suspend fun collect() {
        val purchaseFlow = activity.getViewModel().purchaseFlow
        // collectLatest cancels the handling of an older value when a newer one arrives, so the UI
        // reflects only the latest purchase state.
        purchaseFlow.collectLatest(StringFormatter(activity))
    }
}
