package app.paywall.ui

import android.widget.CompoundButton
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity

/**
 * Plan radio buttons of MainNewPaywallActivity: a button that becomes checked selects its plan (0
 * monthly, 1 annual, any other weekly). Unchecking, which resetPlanSelection does, and checking the
 * plan already selected (the select functions re-check their own button) select nothing, so a
 * selection does not run again from inside itself.
 */
class PlanCheckedChangeListener(val activity: MainNewPaywallActivity, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Plan codes of the activity: 0 weekly, 1 monthly, 2 annual.
        val plan = when (kind) {
            0 -> 1
            1 -> 2
            else -> 0
        }
        if (!isChecked || activity.currentSelectedPlan == plan) return
        when (kind) {
            0 -> activity.selectMonthlyPlan()
            1 -> activity.selectAnnualPlan()
            else -> activity.selectWeeklyPlan()
        }
    }
}
