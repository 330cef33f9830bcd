/*
 * Sends SendCompleteAction directly on eventChannel, with no logging and no pending queue.
 */
package app.home

internal suspend fun HomeViewModel.sendComplete() {
        eventChannel.send(SendCompleteAction)
    }
