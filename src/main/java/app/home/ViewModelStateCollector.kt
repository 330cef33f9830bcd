/*
 * Collects the promo banner view model's loading state and hands each value to an
 * AdFullScreenCallback bound to the fragment.
 */
package app.home

import app.settings.PromoBannerViewModel
import app.ui.event.CoroutineBuilders
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class ViewModelStateCollector(private val fragment: CleanFirstFragment) {

    suspend operator fun invoke() {
        // adViewModel.value must be a PromoBannerViewModel; any other type makes this cast throw
        // ClassCastException.
        CoroutineBuilders.collect(
            (fragment.adViewModel.value as PromoBannerViewModel).loadingStateFlow,
            AdFullScreenCallback(fragment)
        )
    }
}
