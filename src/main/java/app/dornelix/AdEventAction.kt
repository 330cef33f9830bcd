package app.dornelix

import android.view.View

/**
 * Shows the premium bookmark on the prayer-settings screen only to users without premium.
 */
class AdEventAction(
    private val fragment: CalculationMethodFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        if (value) {
            fragment.binding?.ivBillingBookmark?.let { it.visibility = View.GONE }
        } else {
            fragment.binding?.ivBillingBookmark?.let {
                it.visibility = View.VISIBLE
                it.requestLayout()
            }
        }
    }
}
