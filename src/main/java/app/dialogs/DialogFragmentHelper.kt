package app.dialogs

import androidx.fragment.app.Fragment

/**
 * Supplies the host activity's view model store, creation extras or factory for a fragment's
 * activity-scoped view model, chosen by [kind] (as [ActivityViewModelSource] does for the city
 * picker).
 */
class DialogFragmentHelper(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> Any {
    /** kind 0 gives the store, 1 the creation extras, any other value the factory. */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
