/*
 * Sends any queued pending event through eventChannel, then clears the slot; nothing is sent when
 * the slot is empty.
 */
package app.home

internal suspend fun HomeViewModel.clearPendingAction() {
        pendingEvent?.let { eventChannel.send(it) }
        pendingEvent = null
    }
