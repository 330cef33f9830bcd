package app.bridge

import app.prayer.model.HijriAdjustment
import app.prayer.settings.MethodSelector
import app.prayer.settings.SetHijriAdjustmentAction

/**
 * The Hijri-adjustment role of ServiceBridge (whose delegate is the method selector), on its own:
 * saves the adjustment through SetHijriAdjustmentAction.
 */
class UpdateHijriAdjustmentUseCase(private val methodSelector: MethodSelector) {
    operator fun invoke(adjustment: HijriAdjustment) = SetHijriAdjustmentAction(methodSelector, adjustment)()
}
