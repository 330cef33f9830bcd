package app.bookmark.ui

import androidx.activity.OnBackPressedCallback

/**
 * Back-press callback that hands each press to [onBack] (with no value); [kind] names the screen it
 * was made for (3: the reciter picker dialog).
 */
class BackPressedHandler(
    private val onBack: (Any?) -> Unit,
    private val kind: Int
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack(null)
    }
}
