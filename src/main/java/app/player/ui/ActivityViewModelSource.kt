/*
 * Returns one piece of the host activity's view-model plumbing, selected by kind; any other kind
 * returns the fragment itself.
 */
package app.player.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelSource(val kind: Int, val fragment: AudioPlayerFragment) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        // Kinds cycle in threes: 0, 3 and 6 return the ViewModelStore, 1, 4 and 7 the default
        // CreationExtras, and 2, 5 and 8 the default factory. requireActivity throws if the
        // fragment is not attached.
        when(kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            3 -> return fragment.requireActivity().viewModelStore
            4 -> return fragment.requireActivity().defaultViewModelCreationExtras
            5 -> return fragment.requireActivity().defaultViewModelProviderFactory
            6 -> return fragment.requireActivity().viewModelStore
            7 -> return fragment.requireActivity().defaultViewModelCreationExtras
            8 -> return fragment.requireActivity().defaultViewModelProviderFactory
            else -> return fragment
        }
    }
}
