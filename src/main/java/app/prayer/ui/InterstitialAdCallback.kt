package app.prayer.ui

import app.ads.AdPlacement
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain

/**
 * The end of an interstitial shown over the prayer screen: kind 0 when its flow is over, any other
 * kind when no ad was ready; the view model then lets the navigation waiting for it go.
 */
open class InterstitialAdCallback(
    private val activity: CleanPrayerTimesMain,
    private val kind: Int,
    private val placement: AdPlacement = activity.adPlacement,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onEvent(if (kind == 0) InterClosed(placement) else InterDenied(placement))
    }
}

/** The same, for the interstitial that a [ShowForwardInter] asked for on its own placement. */
class ForwardAdCallback(activity: CleanPrayerTimesMain, event: ShowForwardInter, kind: Int) :
    InterstitialAdCallback(activity, kind, event.adConfigManager)
