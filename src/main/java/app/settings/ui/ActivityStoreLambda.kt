/*
 * Each call runs requireActivity() at that moment, so it throws IllegalStateException if the
 * fragment is not attached to an activity. The indices repeat a pattern of three: 0, 3, 6 and 9
 * give the view model store, 1, 4, 7 and 10 give creation extras, and 2, 5, 8 and 11 give the
 * factory.
 */
package app.settings.ui

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

// Supplies the hosting activity's view model store, creation extras or factory, depending on the index.
class ActivityStoreLambda(val fragment: CleanDialogFragmentSettings, val index: Int) : () -> Any {
    /**
     * For example, index 7 yields defaultViewModelCreationExtras, while 12 or -1 falls through and
     * returns the fragment itself.
     */
    override operator fun invoke(): Any = when(index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().defaultViewModelProviderFactory
        9 -> fragment.requireActivity().viewModelStore
        10 -> fragment.requireActivity().defaultViewModelCreationExtras
        11 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
