/*
 * Reacts to a trial switch on one of two paywall screens by storing the switch state on the
 * activity and relabeling its purchase button. When the switch is on, the button takes the
 * call-to-action text from the remote paywall config; when it is off, the button falls back to the
 * continue string. On the main paywall, the weekly, monthly and yearly descriptions are also shown
 * or hidden along with the switch.
 */
package app.paywall.ui

import android.widget.CompoundButton
import android.widget.TextView
import free.alquran.holyquran.databinding.ActivityMainNewPaywallBinding
import app.quran.qari.OnBoardBinding
import free.alquran.holyquran.R
import free.alquran.holyquran.di.remoteconfigpkg.MainPaywall
import free.alquran.holyquran.di.remoteconfigpkg.OnBoardPaywall
import free.alquran.holyquran.view.paywallScreens.FreeTrialWorkPremiumActivity
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import ui.ViewUtils

/** Trial switch listener: kind 0 is the free-trial paywall, any other kind the main paywall. */
class PaywallCheckChangeListener(
    private val owner: Any,
    private val viewBinding: Any,
    private val paywallConfig: Any?,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * owner, viewBinding and paywallConfig are cast by kind: kind 0 needs
     * FreeTrialWorkPremiumActivity, OnBoardBinding and OnBoardPaywall. Any other kind needs
     * MainNewPaywallActivity, ActivityMainNewPaywallBinding and MainPaywall. A mismatch throws
     * ClassCastException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity = owner as FreeTrialWorkPremiumActivity
                val binding = viewBinding as OnBoardBinding
                val paywall = paywallConfig as OnBoardPaywall?
                activity.trialToggleOn = isChecked
                // The flag is written before the button is relabeled. When the switch is on and
                // the OnBoardPaywall config is null, the button text is set to null rather than to
                // the continue string.
                if (isChecked) {
                    binding.continueButton.text =
                        paywall?.splash_onboarding_paywall_screen_cta_button_text
                } else {
                    binding.continueButton.text = activity.getString(R.string.continue_)
                }
            }
            else -> {
                val activity = owner as MainNewPaywallActivity
                val binding = viewBinding as ActivityMainNewPaywallBinding
                val paywall = paywallConfig as MainPaywall?
                activity.trialEnabled = isChecked
                // Only the on branch shows the three plan descriptions and only the off branch
                // hides them, so their visibility follows the switch. A null MainPaywall likewise
                // gives null button text.
                if (isChecked) {
                    binding.btnPurchase.text = paywall?.main_home_paywall_screen_cta_button_text
                    ViewUtils.show(binding.textWeeklyDesc as TextView)
                    ViewUtils.show(binding.textMonthlyDesc)
                    ViewUtils.show(binding.textYearlyDesc as TextView)
                } else {
                    binding.btnPurchase.text = activity.getString(R.string.continue_)
                    ViewUtils.hide(binding.textWeeklyDesc as TextView)
                    ViewUtils.hide(binding.textMonthlyDesc)
                    ViewUtils.hide(binding.textYearlyDesc as TextView)
                }
            }
        }
    }
}
