/*
 * Gives the bookmark fragment lazy access to its activity's view-model parts: kinds 0 and 3 return
 * the ViewModelStore, 1 and 4 the default creation extras, 2 and 5 the default factory, and any
 * other kind the fragment.
 */
package app.bookmark.ui

import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view model store, creation extras or factory, or the fragment itself, by [kind].
 */
class ViewModelOwnerProvider(val fragment: CleanBookMarkFragment, val kind: Int): Lambda<Any>(0), () -> Any {
    /**
     * requireActivity throws until the fragment is attached.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            3 -> return fragment.requireActivity().viewModelStore
            4 -> return fragment.requireActivity().defaultViewModelCreationExtras
            5 -> return fragment.requireActivity().defaultViewModelProviderFactory
            else -> return fragment
        }
    }

}
