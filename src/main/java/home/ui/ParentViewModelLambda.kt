package home.ui

/** Activity-scoped view-model accessor for [PromotionFragment].
 *  [tab] picks which value it returns: 0 and 3 = viewModelStore,
 *  1 and 4 = defaultViewModelCreationExtras, anything else =
 *  defaultViewModelProviderFactory. */
class ParentViewModelLambda(private val fragment: PromotionFragment,
    private val tab: Int) : () -> Any {
    /**
     * Two tab values map to each result, so callers may pass either.
     */
    override fun invoke(): Any = when (tab) {
        0, 3 -> fragment.requireActivity().viewModelStore
        // Every branch resolves from the host activity, so the fragment must be attached.
        1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
