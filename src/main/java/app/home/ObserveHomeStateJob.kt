/*
 * Renders every premium state in order until collection is cancelled.
 */
package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

suspend fun CleanFirstFragment.observeHomeState() {
    premiumState.flow.collect { state ->
        renderHomeState(state)
    }
}
