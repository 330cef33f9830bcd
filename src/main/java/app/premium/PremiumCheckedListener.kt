package app.premium

import android.widget.CompoundButton
import app.util3.ActivityUtils

/**
 * Plan radio buttons of PremiumScreenFragment: a button that becomes checked selects its plan the
 * way a tap on its card does (0 monthly, 1 yearly, any other the invite plan). Unchecking, which
 * the reset of the cards does, selects nothing.
 */
class PremiumCheckedListener(val screen: PremiumScreenFragment, val action: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        when (action) {
            0 -> ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 0))
            1 -> ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 2))
            else -> ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 3))
        }
    }
}
