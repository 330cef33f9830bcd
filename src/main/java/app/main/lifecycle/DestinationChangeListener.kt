/*
 * Reacts to each navigation destination change by resetting the ad and promotion views in the
 * activity's base content layout. It schedules a delayed native-ad retry, sends billing intents,
 * toggles the back callback and hides every ad container, then branches on the remote A/B value
 * from remoteConfigRepo. Value 2 shows one per-screen container and loads that screen's native ad,
 * values 0 and 1 use a single common container, and any other value stops after the shared steps.
 * On the reading screen, premium state and the billing view model's promo visibility decide
 * whether the promotion frame appears.
 */
package app.main.lifecycle

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import app.ads.setPremiumShowing
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.settings.PremiumBillingEvent
import app.settings.PromotionBillingEvent
import ads.ui.CheckBookmarks
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.ui.SingletonStateC

class DestinationChangeListener(private val activity: BaseActivity) {

    fun onDestinationChanged(controller: NavController, destination: NavDestination) {

        Log.d("cvrrrr", "new destinatioion = $destination")
        val lifecycleScope = activity.lifecycleScope

        // The launch returns at once, so the retry and clearing the premium-showing flag run a
        // second later, after the layout work below, and are dropped if the lifecycle scope is
        // cancelled first.
        lifecycleScope.launch {
            delay(1000)
            activity.retryHomeNativeAd()
            activity.setPremiumShowing(false)
        }

        // Sent on every destination change, before any layout choice.
        activity.billingViewModel.handleIntent(PremiumBillingEvent)

        val callback = activity.backCallback
        // Enabled only on FirstFragment; every other destination turns the back callback off.
        callback.isEnabled = destination.id == R.id.FirstFragment

        // Visible only for non-premium users; the branches below may still hide it for particular
        // screens.
        activity.binding.layoutContentBase.adsContainers.visibility =
            if (!activity.premiumViewModel.premiumState.value) View.VISIBLE else View.GONE

        // Clears all per-screen containers so that at most one is made visible below.
        activity.hideAdContainers()

        if (destination.id == R.id.FirstFragment) {
            activity.billingViewModel.handleIntent(PromotionBillingEvent)
        }

        // Any value other than 0 or 1 ends at the return below, and only 2 changes the layout; for
        // example 3 leaves just the shared steps above applied.
        if (activity.remoteConfigRepo.getRemoteABCheck() != 0 && activity.remoteConfigRepo.getRemoteABCheck() != 1) {

            if (activity.remoteConfigRepo.getRemoteABCheck() == 2) {
                // Hidden for every screen in this variant; only the reading screen can show it
                // again.
                activity.binding.layoutContentBase.promotionFrame.visibility = View.GONE

                when (destination.id) {
                    R.id.FirstFragment -> {

                        activity.hideAdContainers()
                        activity.binding.layoutContentBase.adFirstContainer.visibility =
                            View.VISIBLE
                        // Loads the placement's native ad into the given frame, passing the margin
                        // view that goes with it.
                        activity.loadNativeAd(
                            AdPlacement.HOME_NATIVE,
                            activity.binding.layoutContentBase.adFirstFrame,
                            activity.binding.layoutContentBase.bgFirstAdMargin
                        )
                    }

                    R.id.VelroZoFragment -> {
                        activity.hideAdContainers()
                        activity.binding.layoutContentBase.adSurahContainer.visibility =
                            View.VISIBLE
                        activity.loadNativeAd(
                            AdPlacement.SURAH_INDEX_NATIVE,
                            activity.binding.layoutContentBase.adSurahFrame,
                            activity.binding.layoutContentBase.bgSurahAdMargin
                        )
                    }

                    R.id.BookmarkFragment -> {
                        // The bookmark screen sends SingletonStateC and shows its container but
                        // loads no native ad here.
                        activity.eventViewModel.onEvent(SingletonStateC)
                        activity.hideAdContainers()
                        activity.binding.layoutContentBase.adBookmarkContainer.visibility =
                            View.VISIBLE
                    }

                    R.id.LanraToFragment -> {
                        activity.hideAdContainers()
                        activity.binding.layoutContentBase.adJuzzContainer.visibility =
                            View.VISIBLE
                        activity.loadNativeAd(
                            AdPlacement.JUZZ_INDEX_NATIVE,
                            activity.binding.layoutContentBase.adJuzzFrame,
                            activity.binding.layoutContentBase.bgJuzzAdMargin
                        )
                    }

                    R.id.QuranReadingFragment -> {
                        // Only premium state matters here: non-premium users see the promotion
                        // frame when promoVisibility is true, ads are hidden either way, and
                        // premium users get no promotion.
                        if (destination.id == R.id.QuranReadingFragment && !activity.premiumViewModel.premiumState.value) {
                            activity.binding.layoutContentBase.adsContainers.visibility =
                                View.GONE
                            activity.binding.layoutContentBase.promotionFrame.visibility =
                                if (activity.billingViewModel.promoVisibility.value) View.VISIBLE else View.GONE
                        } else {
                            activity.binding.layoutContentBase.adsContainers.visibility =
                                View.GONE
                            activity.binding.layoutContentBase.promotionFrame.visibility =
                                View.GONE
                        }
                    }

                    else -> {
                        // Screens without their own container hide both ads and promotion.
                        activity.binding.layoutContentBase.adsContainers.visibility =
                            View.GONE
                        activity.binding.layoutContentBase.promotionFrame.visibility =
                            View.GONE
                    }
                }
            }

            return
        }

        when (destination.id) {
            // Variants 0 and 1 share one common container for these four list screens.
            R.id.FirstFragment,
            R.id.VelroZoFragment,
            R.id.LanraToFragment,
            R.id.BookmarkFragment -> {
                activity.binding.layoutContentBase.promotionFrame.visibility = View.GONE
                activity.binding.layoutContentBase.adCommonContainer.visibility =
                    View.VISIBLE
            }

            R.id.QuranReadingFragment -> {
                // Same rule as in variant 2, applied to the common container instead.
                if (destination.id == R.id.QuranReadingFragment && !activity.premiumViewModel.premiumState.value) {
                    activity.binding.layoutContentBase.adCommonContainer.visibility =
                        View.GONE
                    activity.binding.layoutContentBase.promotionFrame.visibility =
                        if (activity.billingViewModel.promoVisibility.value) View.VISIBLE else View.GONE
                } else {
                    activity.binding.layoutContentBase.adCommonContainer.visibility =
                        View.GONE
                    activity.binding.layoutContentBase.promotionFrame.visibility =
                        View.GONE
                }
            }

            else -> {
                // Any other screen hides the common container and the promotion frame.
                activity.binding.layoutContentBase.adCommonContainer.visibility =
                    View.GONE
                activity.binding.layoutContentBase.promotionFrame.visibility =
                    View.GONE
            }
        }
    }

}
