/*
 * After five seconds, clears the view model's loading flag.
 */
package app.quran.reader

import kotlinx.coroutines.delay

class ResetFlagAfter5s(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke() {
        delay(5000)
        viewModel._loading.value = false
    }
}
