/*
 * Feeds each promoEnabledStateFlow value to a PromotionToggleCollector, cancelling unfinished
 * handling whenever a newer value arrives.
 */
package app.settings.ui

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import kotlinx.coroutines.flow.collectLatest

suspend fun CleanDialogFragmentSettings.observeDownloadFlowJob() {
    promoBannerViewModel.value.promoEnabledStateFlow.collectLatest(
        PromotionToggleCollector(this)
    )
}
