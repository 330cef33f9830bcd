/*
 * Passes the chosen adjustment's value and the hijriAdjustmentKey text to putInt on the holder's
 * TinyDB.
 */
package app.prayer.settings

import app.prayer.model.HijriAdjustment

class SetHijriAdjustmentAction(private val settingsHolder: MethodSelector, private val adjustment: HijriAdjustment) {
    operator fun invoke() {
        val method = settingsHolder.localDataSource
        method.tinyDB.putInt(adjustment.value, "hijriAdjustmentKey")
    }
}
