package app.paywall.ui

import android.content.Intent
import app.ads.setPremium
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity

/**
 * Runs once the paywall learns the user holds a purchase: the app is marked premium and the paywall
 * gives way, back to settings when opened from there, otherwise to the main screen.
 */
class PremiumCheckedListener(private val activity: MainNewPaywallActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing) return
        activity.setPremium(true)
        if (!activity.intent.getBooleanExtra("FROM_SETTING", false)) {
            val intent = Intent(activity, BaseActivity::class.java)
            // CLEAR_TOP reuses an existing BaseActivity, so back cannot return to the paywall.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
