/*
 * Passes each promo-enabled value to onPromoStateChanged; a newer value cancels unfinished
 * handling.
 */
package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun CleanFirstFragment.observeAdState() {
    adViewModel.promoEnabledStateFlow.collectLatest {
        onPromoStateChanged(it)
    }
}
