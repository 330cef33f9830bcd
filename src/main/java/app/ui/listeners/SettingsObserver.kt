/*
 * Either forwards a progress value to the version fragment (kind 0), or attaches the fragment's
 * download LiveData observers to its view lifecycle.
 */
package app.ui.listeners

import android.app.Activity
import app.premium.DownloadStateCallback

class SettingsObserver(private val owner: QuranVersionFragment, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			// toInt truncates, so 7.9 becomes 7; a null value is skipped.
			0 -> { (p1 as Number?)?.let { owner.updateProgress(it.toInt()) } }
			else -> {
				// A non-Activity argument makes this cast throw.
				val activity = p1 as Activity
				val fragment = owner

				fragment.viewModel.stateData.observe(
					fragment.viewLifecycleOwner,
					LiveDataObserverAdapter(0, DownloadStateCallback(fragment, activity))
				)

				fragment.viewModel.progressData.observe(
					fragment.viewLifecycleOwner,
					LiveDataObserverAdapter(0, SettingsObserver(fragment, 0))
				)
			}
		}
	}
}
