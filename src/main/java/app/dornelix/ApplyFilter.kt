/*
 * Applies a chosen time format by passing it to the time format updater, then writes the format
 * and its description into shared state. Any exception is printed and swallowed.
 */
package app.dornelix

import app.prayer.model.FilterOption

class ApplyFilter(
    private val viewModel: DispatchersHolder,
    private val filter: FilterOption
) {
    suspend fun run() {
        try {
            viewModel.timeFormatUpdater.applyFilter(filter)
            val state = viewModel.state
            // The loop retries until no other writer has replaced the state between the read and
            // the swap, so concurrent field updates are not lost.
            while (true) {
                val current = state.value
                val describeFilter = viewModel.describeTime(filter)
                val selectedItemId = filter
                val newState = current.copy(timeFormat = selectedItemId, timeFormatDescription = describeFilter)
                if (state.compareAndSet(current, newState)) break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
