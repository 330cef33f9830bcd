/*
 * Supplies the host activity's viewModelStore (code 0), creation extras (code 1) or provider
 * factory (other codes), so view models built from them are scoped to the activity.
 */
package app.premium

class ViewModelOwnerLambda(
    private val premiumFirstOfferDialog: PremiumFirstOfferDialog,
    private val rowId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (rowId) {
            0 -> premiumFirstOfferDialog.requireActivity().viewModelStore
            1 -> premiumFirstOfferDialog.requireActivity().defaultViewModelCreationExtras
            else -> premiumFirstOfferDialog.requireActivity().defaultViewModelProviderFactory
        }
    }
}
