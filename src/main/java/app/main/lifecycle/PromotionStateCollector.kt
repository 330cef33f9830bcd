/*
 * Toggles the promotion frame on each promo visibility value. The frame is visible only when
 * visibility is true, the current destination is QuranReadingFragment and the premium state is
 * false. Otherwise it is hidden.
 */
package app.main.lifecycle

import android.view.View
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun promotionStateCollector(activity: BaseActivity) {
    activity.billingViewModel.promoVisibility.collectLatest { isVisible ->
        if(isVisible == false) {
            activity.binding.mainLayout.promotionFrame.visibility = View.GONE
        } else {
            val currentDestination = activity.navController.currentDestination
            if (isVisible == true && currentDestination != null &&
                currentDestination.id == R.id.QuranReadingFragment && !activity.premiumViewModel.premiumState.value
            ) {
                activity.binding.mainLayout.promotionFrame.visibility = View.VISIBLE
            } else {
                activity.binding.mainLayout.promotionFrame.visibility = View.GONE
            }
        }
    }
}
