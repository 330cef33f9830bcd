/*
 * Feeds each one-shot settings event from eventFlow to L_2(fragment, 8).
 */
package app.dornelix

import A9.L_2

class SideEffectCollector(
    private val fragment: CalculationMethodFragment
) {
    suspend fun collect() {
        fragment.settingsViewModel.eventFlow.collect(
            L_2(fragment,8)
        )
    }
}
