/*
 * Sends a ShowToastString with its default retry message on eventChannel.
 */
package app.home

internal suspend fun HomeViewModel.retryDownloadToast() {
        eventChannel.send(ShowToastString())
    }
