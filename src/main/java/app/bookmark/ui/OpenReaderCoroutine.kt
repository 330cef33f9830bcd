/*
 * Hands the bookmark's id, converted to a string, to a SaveLastReadCall built on the repository,
 * which is passed to x9.H_2.t.
 */
package app.bookmark.ui

import app.prayer.model.BookmarkListItem
import app.prayer.settings.BookmarkRepository
import app.prayer.settings.SaveLastReadCall

internal object OpenReaderCoroutineKt {
    suspend fun ReaderViewModel.openReaderCoroutine(item: BookmarkListItem): Unit {
        x9.H_2.t(x9.T_2.b, SaveLastReadCall(saveLastReadUseCase.repository as BookmarkRepository, item.id.toString(), null))
    }
}
