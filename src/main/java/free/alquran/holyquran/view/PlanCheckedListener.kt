package free.alquran.holyquran.view

import android.widget.CompoundButton

/**
 * Plan radio buttons of SubscriptionScreen: a button that becomes checked selects its plan (0
 * monthly, 1 yearly, any other invite friends). Unchecking, which resetPlanSelection does, and
 * checking the plan already selected (the select functions re-check their own button) select
 * nothing, so a selection does not run again from inside itself.
 */
class PlanCheckedListener(val screen: SubscriptionScreen, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val plan = if (kind == 0 || kind == 1) kind else 2
        if (!isChecked || screen.selectedPlan == plan) return
        when (kind) {
            0 -> screen.selectMonthly()
            1 -> screen.selectYearly()
            else -> screen.selectInviteFriends()
        }
    }
}
