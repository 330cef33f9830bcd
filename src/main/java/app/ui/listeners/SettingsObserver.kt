package app.ui.listeners

import android.app.Activity

class SettingsObserver(private val owner: QuranVersionFragment, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			// Kind 0 forwards non-null progress values; a null emission is dropped.
			0 -> { (p1 as Int?)?.let { owner.updateProgress(it) } }
			else -> {
				val activity = p1 as Activity
				val fragment = owner

				// Both observers are tied to the view lifecycle, so they stop when the view is
				// destroyed.
				fragment.viewModel.activityEvent.observe(
					fragment.viewLifecycleOwner,
					LiveDataObserverAdapter(0) { value -> fragment.onActivityEvent(activity, value) }
				)

				fragment.viewModel.progressEvent.observe(
					fragment.viewLifecycleOwner,
					LiveDataObserverAdapter(0, SettingsObserver(fragment, 0))
				)
			}
		}
	}
}
