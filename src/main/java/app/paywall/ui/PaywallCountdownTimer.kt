/*
 * Wraps CountDownTimer with 1000 ms ticks that do nothing, so all work happens in onFinish and
 * depends on kind. Kinds 0 and 1 reveal a paywall's close button once. Kind 2 advances a pager and
 * then restarts itself.
 */
package app.paywall.ui

import android.os.CountDownTimer
import androidx.viewpager2.widget.ViewPager2
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.view.paywallScreens.FreeTrialWorkPremiumActivity
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import ui.ViewUtils

/**
 * Timer that shows the close button of a paywall when it runs out (kinds 0 and 1),
 * or pages the home fragment's pager every five seconds (kind 2).
 */
class PaywallCountdownTimer(private val owner: Any, millisInFuture: Long, private val kind: Int) : CountDownTimer(millisInFuture, 1000L) {
    /**
     * The fragment constructor makes a 5000 ms kind-2 timer, which every restart in onFinish
     * reuses.
     */
    constructor(fragment: CleanFirstFragment) : this(fragment, 5000L, 2)
    override fun onTick(millisUntilFinished: Long) = when (kind) {
        else -> {}
    }
    override fun onFinish() {
        when (kind) {
        0 -> {
            (owner as FreeTrialWorkPremiumActivity).binding?.ivClose?.let { ViewUtils.show(it) }
        }
        1 -> {
            (owner as MainNewPaywallActivity).binding?.cancelPremium?.let { ViewUtils.show(it) }
        }
        else -> {
            (owner as CleanFirstFragment).apply {
                val pager = binding!!.viewPager as ViewPager2
                // The page wraps around: with 3 items on page 2, (2 + 1) % 3 gives 0. This throws
                // if binding is null or pendingItems is empty.
                pager.currentItem =(pager.currentItem + 1) % pendingItems.size
                timer?.cancel()
                timer = PaywallCountdownTimer(this@apply).also { it.start() }
            }
        }
    }
    }
}
