package app.settings

/** Supplies the hosting activity's view model store, creation extras or factory, chosen by [kind]. */
class ActivityViewModelSupplier2(val fragment: RamadanKareemFragment, val kind: Int) : () -> Any{

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached. Every kind
     * other than 0 and 1 yields the factory.
     */
    override fun invoke(): Any = when(kind){
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
