/*
 * Applies one subscription flag to the home screen: the billing animation view is shown for
 * non-subscribers and hidden for subscribers, who are also reported to the prayer view model.
 */
package app.home

import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class SubscriptionStateObserver(private val fragment: CleanFirstFragment) {

    operator fun invoke(isSubscribed: Boolean) {
        Log.d("cvrrr", "CleanFirstFragment isSubscribed =$isSubscribed")
        // binding must be non-null here, so this may only run while the fragment's view exists;
        // otherwise !! throws.
        val ivBilling: LottieAnimationView = fragment.binding!!.ivBilling
        ivBilling.visibility = if (!isSubscribed) View.VISIBLE else View.GONE
        if (isSubscribed) {
            // Only true sends an event; false sends nothing and just shows the view.
            fragment.getPrayerViewModel().onEvent(HomeDownloadEvent.SUBSCRIBED)
        }
    }
}
