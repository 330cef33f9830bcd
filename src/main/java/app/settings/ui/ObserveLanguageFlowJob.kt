/*
 * Watches the promo banner's loadingStateFlow and sends PromoStateEffect to the settings view
 * model whenever CleanSettingsEffect is emitted; other values are ignored.
 */
package app.settings.ui

import app.settings.CleanSettingsEffect
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import kotlinx.coroutines.flow.collectLatest

suspend fun CleanDialogFragmentSettings.observeLanguageFlowJob() {
    promoBannerViewModel.value.loadingStateFlow.collectLatest {
        when (it) {
            CleanSettingsEffect -> settingsViewModel.sendEffect(PromoStateEffect)
            else -> {}
        }
    }
}
