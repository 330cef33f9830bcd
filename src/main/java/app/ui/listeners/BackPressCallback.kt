package app.ui.listeners

import androidx.activity.OnBackPressedCallback

/**
 * Back on the Quran version screen closes it, as its back button does: kind 1, the one role of
 * this callback that is built.
 */
class BackPressCallback(private val fragment: QuranVersionFragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.dismiss()
    }
}
