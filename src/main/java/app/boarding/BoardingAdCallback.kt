package app.boarding

import free.alquran.holyquran.view.boarding.BoardingActivity

/**
 * The end of the splash interstitial shown on the boarding screen: kind 0 when the ad was
 * dismissed, 1 when none could be shown. Either way the screen moves on to its next destination.
 */
class BoardingAdCallback(private val activity: BoardingActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.viewModel.handleIntent(DecideDestination)
            else -> activity.viewModel.handleIntent(BoardingIntent.PurchaseRepository)
        }
    }
}
