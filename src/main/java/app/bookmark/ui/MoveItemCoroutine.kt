/*
 * Moves one bookmark to a new index and renumbers every position to match. It does nothing when
 * items has no value yet, and indices out of range throw.
 */
package app.bookmark.ui

import app.prayer.model.BookmarkListItem
import app.prayer.settings.ReorderBookmarksCall
import app.prayer.settings.BookmarkRepository

internal object MoveItemCoroutineKt {
    suspend fun ReaderViewModel.moveItemCoroutine(fromIndex: Int, toIndex: Int): Unit {
        val items = (items.value ?: return)
        val mutableItems = items.toMutableList()
        // Example: moving 0 to 2 in [A,B,C] removes A, leaving [B,C], then inserts it at index 2
        // to give [B,C,A] with positions 0,1,2.
        mutableItems.add(toIndex, (mutableItems.removeAt(fromIndex) as BookmarkListItem))
        val reorderedItems = mutableItems.mapIndexed { index, item -> item.copy(position = index) }
        x9.H_2.t(x9.T_2.b, ReorderBookmarksCall(reorderBookmarksUseCase.repository as BookmarkRepository, reorderedItems, null))
    }
}
