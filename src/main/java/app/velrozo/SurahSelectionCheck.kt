/*
 * Saves the qari carried by a QariSelectedEvent and emits a QariChangedIntent only when its id
 * differs from the one stored before.
 */
package app.velrozo

import app.events.QariChangedIntent
import app.events.QariSelectedEvent
import app.events.VelroZoEvent

suspend fun surahSelectionCheck(viewModel: SurahViewModel, input: VelroZoEvent) {
        // The old id is read before saveQari stores the new qari.
        val oldId = viewModel.qariRepository.currentQariId()
        val new = (input as QariSelectedEvent).qariNamesNode

        viewModel.qariRepository.saveQari(new)

        if (new.id != oldId) {
            viewModel.sendEffect(QariChangedIntent(new))
        }
}
