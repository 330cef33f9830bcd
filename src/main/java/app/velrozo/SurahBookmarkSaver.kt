/*
 * Toggles a surah bookmark from a ToggleBookmarkEvent: an item already marked is removed, and any
 * other item is added.
 */
package app.velrozo

import app.events.VelroZoEvent
import app.events.ToggleBookmarkEvent

suspend fun surahBookmarkSaver(viewModel: SurahViewModel, input: VelroZoEvent) = with(viewModel) {
        // The flag is read from the event's item, and any other event type makes the cast throw.
        val cast = input as ToggleBookmarkEvent
        if (cast.item.isBookmarked) {
            toggleBookmarkUseCase.removeBookmark(cast.item)
        } else {
            toggleBookmarkUseCase.addBookmark(cast.item)
        }
}
