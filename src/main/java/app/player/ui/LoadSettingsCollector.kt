/*
 * Passes each latest listenViewModel.uiStateHolder value, together with this fragment, to
 * loadSettingsAction.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.loadSettingsCollector(){
    listenViewModel.uiStateHolder.collectLatest { loadSettingsAction(it, this) }
}
