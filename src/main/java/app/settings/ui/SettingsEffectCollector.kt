/*
 * Collects premiumState from the premium view model, cast to PremiumViewModel2, and hands each
 * value to PromotionVisibilityCollector, which is cancelled if a newer value arrives.
 */
package app.settings.ui

import app.billing3.PremiumViewModel2
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import kotlinx.coroutines.flow.collectLatest

class SettingsEffectCollector(private val settings: CleanDialogFragmentSettings) {

    suspend operator fun invoke() {
        (settings.premiumViewModel.value as PremiumViewModel2).premiumState.collectLatest(action = PromotionVisibilityCollector(settings))
    }

}
