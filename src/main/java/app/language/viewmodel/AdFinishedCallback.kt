package app.language.viewmodel

import free.alquran.holyquran.view.language.updated.LanguagesActivity

/**
 * The end of the splash interstitial shown on the language screen: kind 0 when the ad was
 * dismissed, 1 when none could be shown. Either way the screen moves on to its next destination.
 */
class AdFinishedCallback(private val activity: LanguagesActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.viewModel.onIntent(HomeDownloadEvent)
            else -> activity.viewModel.onIntent(LocationHost)
        }
    }
}
