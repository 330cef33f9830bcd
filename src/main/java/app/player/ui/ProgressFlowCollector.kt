/*
 * Collects playerViewModel.bookmarkState with a BookmarkIconUpdater bound to this fragment, cast
 * to a suspend handler.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.progressFlowCollector(){
    playerViewModel.bookmarkState.collectLatest(BookmarkIconUpdater(this, null) as suspend (Any?) -> Unit)
}
