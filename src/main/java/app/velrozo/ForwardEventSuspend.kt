/*
 * Hands an intent to the view model's eventChannel, suspending while the channel cannot accept it.
 */
package app.velrozo

import app.events.VelroZoIntent

suspend fun forwardEventSuspend(viewModel: SurahViewModel, input: VelroZoIntent) {
        viewModel.eventChannel.send(input)
}
