package app.ads

import app.valrolix.sync.PremiumClickAction

/**
 * Hands the reward a rewarded ad earned to the caller's premium action; kind is the number
 * BaseAdManager gives the format (3 rewarded, 4 rewarded interstitial).
 */
class PremiumActionObserver(
    private val kind: Int,
    private val action: PremiumClickAction?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        action?.invoke(value)
    }
}
