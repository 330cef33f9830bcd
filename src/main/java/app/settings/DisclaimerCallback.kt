/*
 * When invoked, runs the optional onComplete first and then posts a Failed PurchaseResult for the
 * product to the activity's view model. Both action branches do the same thing, and the string
 * argument is never read.
 */
package app.settings

import billing.BillingProduct
import free.alquran.holyquran.view.DisclaimerActivityNew

class DisclaimerCallback(
    val onComplete: (() -> Unit)?,
    val activity: DisclaimerActivityNew,
    val product: BillingProduct,
    val action: Int
) : (String) -> Unit {
    override fun invoke(string: String) {
        when (action) {
            0 -> {
                onComplete?.invoke()
                this.activity.viewModel().setStatus(PurchaseResult(product, PurchaseStatus.Failed))
            }
            else -> {
                onComplete?.invoke()
                this.activity.viewModel().setStatus(PurchaseResult(product, PurchaseStatus.Failed))
            }
        }
    }
}
