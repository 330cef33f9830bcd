package app.dialogs

/** Supplies the activity's view model store, creation extras or factory, chosen by [kind]. */
internal class ActivityViewModelSource(
    private val f: CityPickerFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * kind 0 gives the store, 1 the creation extras, any other value the factory; requireActivity
     * throws when detached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> f.requireActivity().viewModelStore
        1 -> f.requireActivity().defaultViewModelCreationExtras
        else -> f.requireActivity().defaultViewModelProviderFactory
    }
}
