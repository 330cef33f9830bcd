/*
 * Sends one QariChanged event into the view model's events channel.
 */
package player

import app.valrolix.event.QariChanged

class QariSelectionEmitter(private val viewModel: PlayerViewModel, private val action: QariChanged) {

    suspend fun run() {
        viewModel.events.send(action)
    }
}
