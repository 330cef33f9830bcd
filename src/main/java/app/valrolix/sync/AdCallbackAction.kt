package app.valrolix.sync

/**
 * The unlock dialog's answers to the reward ad flow: kind 0 while the ad loads shows that on the
 * ad text, kind 1 when the flow is over closes the dialog (the unlock itself runs on its own,
 * NonCancellable).
 */
class AdCallbackAction(
    private val owner: QariPremiumDialogFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.binding?.textViewAdUnlock?.text = "Ad loading..."
            else -> if (owner.isAdded) owner.dismissAllowingStateLoss()
        }
    }
}
