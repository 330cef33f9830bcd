/*
 * Saves a Hijri adjustment on the IO dispatcher and writes it and its hint into shared state. It
 * then emits a ScrollEvent carrying the adjustment's value.
 */
package app.dornelix

import app.prayer.model.HijriAdjustment
import app.ui.event.ScrollEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowDetails(
    private val viewModel: DispatchersHolder,
    private val hijri: HijriAdjustment
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { viewModel.hijriSaver.saveHijriAdjustment(hijri) }
            val state = viewModel.state
            while (true) {
                val current = state.value
                val describeHijri1 = viewModel.describeHijri(hijri)
                val selectedItemId = hijri
                val newState = current.copy(hijriAdjustment = selectedItemId, hijriHint = describeHijri1)
                if (state.compareAndSet(current, newState)) break
            }
            // The event is sent only after the state swap succeeds, and it is never sent if saving
            // or describing throws.
            val selectedItemId1 = hijri
            viewModel.eventChannel.send(ScrollEvent(selectedItemId1.value))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
