/*
 * Sends any pending navigation once, then clears it so it is not resent.
 */
package app.prayer.ui

suspend fun PrayerViewModel.handlePostAdAction() {
    pendingDorneLix?.let { (name, index, time) ->
        viewEventChannel.send(NavigateToDorneLix(name,index,time))
    }
    pendingDorneLix = null
}
