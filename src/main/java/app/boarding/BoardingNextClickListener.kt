package app.boarding

import android.view.View
import app.azan.EventLogger
import free.alquran.holyquran.view.boarding.BoardingActivity

/**
 * The boarding screen's next-button role of app.settings.ActionClickListener (kind 9), on its own:
 * the first language is marked as set before moving on, so a restart does not return to language
 * choice; the pending splash ad, if any, is shown first.
 */
class BoardingNextClickListener(private val activity: BoardingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventLogger.logEvent("Onboarding_screen_next_click_", "Onboarding_screen_next_click_")
        activity.tinyDB.putBoolean("isFirstLangSet", true)
        activity.viewModel.handleIntent(AdDismissAction)
    }
}
