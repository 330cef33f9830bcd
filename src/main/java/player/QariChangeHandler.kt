/*
 * Selects the qari from a QariSelected intent and, when its id differs from the previously stored
 * qari id, sends a QariChanged event through a separate coroutine.
 */
package player

import app.valrolix.event.QariChanged
import intents.PlayerIntent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QariChangeHandler(private val viewModel: PlayerViewModel, private val intent: PlayerIntent.QariSelected){
    private var previousId: Int = 0

    suspend fun run() {
        val repo = viewModel.qariRepository
        // This is read before selectQari so the comparison sees the old id.
        val previous = repo.getLastQariId()
        val selected = intent.qariNamesNode
        previousId = previous
        repo.selectQari(selected)
        if (selected.id != previousId) {
            val action = QariChanged(selected)
            viewModel.viewModelScope.launch {
                QariSelectionEmitter(viewModel, action).run()
            }
        }
    }
}
