/*
 * Saves the chosen Asr method, then records it and its description in shared state with a
 * compare-and-set retry loop.
 */
package app.dornelix

import app.prayer.model.AsrMethod

class SelectItem(
    private val viewModel: DispatchersHolder,
    private val selection: AsrMethod
) {
    suspend fun run() {
        try {
            viewModel.asrMethodSaver.saveAsrMethod(selection)
            val state = viewModel.state
            while (true) {
                val current = state.value
                val describeMethod1 = viewModel.describeMethod(selection)
                val selectedItem = selection
                val newState = current.copy(asrMethod = selectedItem, asrDescription = describeMethod1)
                // A failed swap means the state changed after the read, so the loop reads it again
                // and retries.
                if (state.compareAndSet(current, newState)) break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
