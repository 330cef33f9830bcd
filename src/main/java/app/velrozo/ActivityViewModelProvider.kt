/*
 * Returns, on each call, one piece of the hosting activity's ViewModel setup chosen by kind: its
 * store, its default creation extras or its default factory, or else the fragment itself.
 */
package app.velrozo

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

class ActivityViewModelProvider(val fragment: VelroZoFragment, val kind: Int) : () -> Any {
    /**
     * Invokes the function.
     *
     * @return the result of the invocation
     */
    override fun invoke(): Any {
        // For 0–8 the kind cycles in threes, so 4 gives the creation extras. requireActivity
        // throws if the fragment is not attached.
        return when (kind) {
            0, 3, 6 -> fragment.requireActivity().viewModelStore
            1, 4, 7 -> fragment.requireActivity().defaultViewModelCreationExtras
            2, 5, 8 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
