/*
 * Returns one of the host activity's view-model pieces, chosen by kind. Kinds 0, 3 and 6 give its
 * view-model store, 1, 4 and 7 its default creation extras, and 2, 5 and 8 its default factory.
 * Any other kind returns the fragment itself.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

class ActivityViewModelProvider(private val fragment: CleanQuranReadingFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // requireActivity throws while the fragment is detached, so every kind from 0 to 8 must be
        // invoked only while it is attached.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
