package app.premium

import android.widget.CompoundButton
import app.util3.ActivityUtils

/**
 * Plan radio buttons of PremiumScreenFragment: a button that becomes checked selects its plan the
 * way a tap on its card does (0 monthly, 1 yearly, any other the invite plan). Unchecking, which
 * the reset of the cards does, and checking the plan already selected (PlanUiUpdater re-checks the
 * button of the plan it selects) select nothing, so a selection does not run again from inside
 * itself.
 */
class PremiumCheckedListener(val screen: PremiumScreenFragment, val action: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val plan = if (action == 0 || action == 1) action else 2
        if (!isChecked || screen.selectedPlanIndex == plan) return
        when (action) {
            0 -> ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 0))
            1 -> ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 2))
            else -> ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 3))
        }
    }
}
