/*
 * Supplies one piece of the hosting activity's ViewModel setup, chosen by kind; requireActivity
 * throws while the fragment is detached.
 */
package app.ui.listeners

import kotlin.jvm.internal.Lambda

class ActivityViewModelProvider(private val owner: QuranVersionFragment, private val kind: Int) : Lambda<Any>(0), () -> Any {
	override fun invoke(): Any = when (kind) {
		0 -> owner.requireActivity().viewModelStore
		1 -> owner.requireActivity().defaultViewModelCreationExtras
		else -> owner.requireActivity().defaultViewModelProviderFactory
	}
}
