/*
 * After three seconds, sets the view model's dialogVisible flag to false.
 */
package app.quran.reader

import kotlinx.coroutines.delay

class ResetFlagAfter3s(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke() {
        delay(3000)
        viewModel.dialogVisible.value = false
    }

}
