package app.valrolix.sync

import free.alquran.holyquran.R

/**
 * The unlock dialog's answers to the reward ad flow on its ad text: kind 0 while the ad loads says
 * so, kind 1 when the flow is over puts the invitation back. The unlock itself runs from the reward
 * (PremiumClickAction kind 3), and closing the reciter list closes this dialog with it.
 */
class AdCallbackAction(
    private val owner: QariPremiumDialogFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (!owner.isAdded) return
        when (kind) {
            0 -> owner.binding?.textViewAdUnlock?.text = "Ad loading..."
            else -> owner.binding?.textViewAdUnlock?.text = owner.getString(R.string.watch_ad_to_unlock)
        }
    }
}
