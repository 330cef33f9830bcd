package home.ui

import android.view.View
import app.azan.EventLogger
import app.util3.ViewUtils
import app.settings.PromoClosed

/** Click handler for the promotion card: records when the promo was shown
 *  and sends [PromoClosed] to the banner view model. Any kind other than 0
 *  first logs the tap and opens the promoted app. */
class PromoClickListener(private val fragment: PromotionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val host = fragment
        when (kind) {
            // Kind 0 skips the tap log and app launch, only closing the promo.
            0 -> {}
            else -> {
                EventLogger.logEvent("home_screen_learn_al_siraat_card_tap", "home_screen_learn_al_siraat_card_tap")
                val activity = host.activity
                // Opening is skipped when the fragment has no activity, but the close still runs.
                if (activity != null) ViewUtils.openPromotedApp(activity)
            }
        }
        // Stored before closing, so the shown time is saved even if the close event fails.
        host.repository.prefs.setTimestamp(System.currentTimeMillis(), "promoshowat")
        // makes sure the shared view model is created
        host.onDemandViewModel
        host.promoBannerViewModel.onEvent(PromoClosed)
    }
}
