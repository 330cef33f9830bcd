package app.player.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects bookmark changes, not progress; only the newest value is applied.
 */
suspend fun AudioPlayerFragment.progressFlowCollector(){
    playerViewModel.bookmarkFlow.collectLatest(BookmarkIconUpdater(this))
}
