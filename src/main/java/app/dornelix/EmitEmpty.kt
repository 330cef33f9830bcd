/*
 * Sends a single AdErrorCallback on the view model's event channel.
 */
package app.dornelix

import app.ui.event.AdErrorCallback

class EmitEmpty(
    private val viewModel: DispatchersHolder
) {
    suspend fun run() {
        viewModel.eventChannel.send(AdErrorCallback)
    }
}
