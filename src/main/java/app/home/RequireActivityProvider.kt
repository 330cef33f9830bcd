/*
 * Function object that returns one of the host activity's view model parts, chosen by index.
 */
package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class RequireActivityProvider(
    val fragment: CleanFirstFragment,
    val index: Int
) : () -> Any {
    /**
     * For indexes 0 to 11, index mod 3 picks the part; for example, 4 gives the creation extras.
     * Any other index returns the fragment itself.
     */
    override fun invoke(): Any = when (index) {
        0, 3, 6, 9 -> fragment.requireActivity().viewModelStore
        1, 4, 7, 10 -> fragment.requireActivity().defaultViewModelCreationExtras
        2, 5, 8, 11 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
