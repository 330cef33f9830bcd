/*
 * Evaluates one of many unrelated actions on demand, picking the branch by kind and casting target
 * to the type that branch needs. The value returned is whatever that branch produces: Unit, a
 * parsed JSONObject, a time picker view binding, an analytics tracker, a system service, remote
 * config values, the result of a repository load, or, for an unknown kind, target itself
 * unchanged. Every branch except 19 casts target without a null check, so the caller must build
 * the object with a kind and target that match. Nothing is cached: each invoke repeats the
 * lookups, inflation or construction.
 */
package app.settings

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.AdUtils
import app.ads.BannerAdController
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import app.ads.RewardedAdController
import app.ads.RewardedInterstitialAdController
import app.azan.EventLogger
import app.outline.GlyphTable
import app.prayer.settings.JuzzListLoader
import app.quran.qari.BoardingBinding
import app.quran.qari.QariDaoImpl
import app.savedstate.LifecycleObserverImpl
import app.timepicker.model.TimePickerDialogFragment
import app.timepicker.view.SnapTimePickerBinding
import app.ui.helpers.LocationSettingsOpener
import app.data.AlarmCoordinator
import app.data.AppServices
import app.data.RemoteConfigRepoImpl
import app.data.SurahDownloader
import app.data.SurahRepositoryImpl
import app.holder.ComponentHolder
import app.home.HomeLocationEvent
import app.media.MusicPlaybackManager
import com.akexorcist.snaptimepicker.R
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import free.alquran.holyquran.R as AppR
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.framework.SurahDownloadWorker
import free.alquran.holyquran.view.paywallScreens.FreeTrialWorkPremiumActivity
import home.ui.NativeAdFragment
import org.json.JSONObject
import ui.view.DelayedRunnable
import ui.view.DotsIndicator2

/** Runs the action selected by [kind] against [target] and returns its result. */
class AdInitializer(val target: Any?, val kind: Int) : () -> Any?{


    override fun invoke(): Any? = when(kind){
        0 -> {
            val fragment = target as RamadanKareemFragment
            EventLogger.logEvent(
                "setting_ramadan_kareem_crd_click",
                "setting_ramadan_kareem_crd_click"
            )
            // Logs the card click, then calls the view model's config only when it is non-null, so
            // a missing config just skips the action.
            val args = fragment.viewModel.value.config
            args?.invoke()
            Unit
        }
        1 -> {
            val parser = target as JuzzListLoader
            // Reads the whole juz_quarters raw resource as text. use closes the reader even if
            // reading fails, and JSONObject throws JSONException if the text is not a valid JSON
            // object.
            val parser2 = parser.context.resources
                .openRawResource(AppR.raw.juz_quarters)
                .bufferedReader()
            JSONObject(parser2.use { it.readText() })
        }
        2 -> {
            // Inflates the snap time picker layout with no parent and without attaching it, then
            // resolves each child by ID. Any absent ID throws a NullPointerException naming the
            // missing resource, so the layout must keep every one of these IDs.
            val view = LayoutInflater.from(
                (target as TimePickerDialogFragment).requireContext(),
            ).inflate(
                R.layout.layout_snap_time_picker_dialog,
                null,
                false,
            )
            val button_cancel = GlyphTable.findViewByIdRecursive(view, R.id.button_cancel)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.button_cancel),
                    ),
                )
            val button_confirm = GlyphTable.findViewByIdRecursive(view, R.id.button_confirm)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.button_confirm),
                    ),
                )
            val endTimeTextView = GlyphTable.findViewByIdRecursive(view, R.id.endTimeTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.endTimeTextView),
                    ),
                )
            val layout_time_container =
                GlyphTable.findViewByIdRecursive(view, R.id.layout_time_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.layout_time_container),
                        ),
                    )
            val recycler_view_hour =
                GlyphTable.findViewByIdRecursive(view, R.id.recycler_view_hour)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.recycler_view_hour),
                        ),
                    )
            val recycler_view_minute =
                GlyphTable.findViewByIdRecursive(view, R.id.recycler_view_minute)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.recycler_view_minute),
                        ),
                    )
            val snap_time_picker_barrier_bottom =
                GlyphTable.findViewByIdRecursive(view, R.id.snap_time_picker_barrier_bottom)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.snap_time_picker_barrier_bottom),
                        ),
                    )
            val startTimeTextView = GlyphTable.findViewByIdRecursive(view, R.id.startTimeTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.startTimeTextView),
                    ),
                )
            val textViewTimeFormat = GlyphTable.findViewByIdRecursive(view, R.id.textViewTimeFormat)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.textViewTimeFormat),
                    ),
                )
            val text_view_time_prefix =
                GlyphTable.findViewByIdRecursive(view, R.id.text_view_time_prefix)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.text_view_time_prefix),
                        ),
                    )
            val text_view_time_suffix =
                GlyphTable.findViewByIdRecursive(view, R.id.text_view_time_suffix)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.text_view_time_suffix),
                        ),
                    )
            val text_view_title = GlyphTable.findViewByIdRecursive(view, R.id.text_view_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.text_view_title),
                    ),
                )
            val view_selected_value_area =
                GlyphTable.findViewByIdRecursive(view, R.id.view_selected_value_area)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.view_selected_value_area),
                        ),
                    )
            // The root must be a FrameLayout and each child must have the widget type it is cast
            // to, or construction fails with ClassCastException. view_selected_value_area is
            // passed as a plain View.
            SnapTimePickerBinding(
                view as FrameLayout,
                button_cancel as Button,
                button_confirm as Button,
                endTimeTextView as TextView,
                recycler_view_hour as RecyclerView,
                recycler_view_minute as RecyclerView,
                startTimeTextView as TextView,
                textViewTimeFormat as TextView,
                text_view_time_prefix as TextView,
                text_view_time_suffix as TextView,
                text_view_title as LinearLayout,
                view_selected_value_area,
            )
        }
        3 -> {
        val env = target as NativeAdFragment
            val adViewerConfig = AdPlacement.HOME_SLIDER_NATIVE
            // Checks whether the home slider ad is still loading: ad type 2 reads the native ad
            // loader, any other type reads the banner view, and a missing entry counts as not
            // loading.
            val isSlderAdsLoading =
                if (adViewerConfig.adConfig.adType == 2)
                    AdManager.getInstance().nativeAd[adViewerConfig.name]?.adLoader?.isLoading
                        ?: false
                else
                    AdManager.getInstance().bannerAd[adViewerConfig.name]?.bannerView?.isLoading
                        ?: false
            if (isSlderAdsLoading) {
                AdUtils.logError("Ad Loading", "AdLogs-->")
                // While loading, a shimmer placeholder using the placement's native layout fills
                // the container. This step is skipped when the fragment has no context.
                env.context?.let {
                    AdUtils.showShimmerLoading(
                        it as ContextWrapper,
                        env.binding?.container as FrameLayout?,
                        adViewerConfig.adConfig.nativeAdLayout
                    )
                }
            } else {
                // Once loading has ended, the view model is told the ad was shown and the
                // container is hidden. A null binding makes the hide step do nothing.
                env.viewModel.value.dispatch(ShowEvent.Shown)
                (env.binding?.container as FrameLayout?)?.visibility = View.GONE
            }
            Unit
        }
        // Returns the juz items from the JuzzListLoader stored as the holder's second component.
        // Any other type there throws.
        4 -> ((target as ComponentHolder).second as JuzzListLoader).juzzItems

        5 -> {
            val owner = target as L0.g_2
            // Wraps the owner in a new LifecycleObserverImpl and hands it to the owner's
            // lifecycle.
            owner.lifecycle.a(LifecycleObserverImpl(owner))
            Unit
        }

        // Kinds 6 to 10 each build a new AdAnalyticsTracker named after the controller's config
        // manager, one kind per ad format controller.
        6 -> AdAnalyticsTracker((target as BannerAdController).configManager.name)

        7 -> AdAnalyticsTracker((target as InterstitialAdManager).configManager.name)

        8 -> AdAnalyticsTracker((target as NativeAdManager).configManager.name)

        9 -> AdAnalyticsTracker((target as RewardedAdController).configManager.name)

        10 -> AdAnalyticsTracker((target as RewardedInterstitialAdController).configManager.name)

        11 -> {
            val e =  target as FreeTrialWorkPremiumActivity
            EventLogger.logEvent(
                key = "OB_Free_Trial_Screen_cross",
                value = "OB_Free_Trial_Screen_cross"
            )
            val iapModel = e.viewModel.repository.getIapModel()
            // The discount popup is chosen only when the remote IAP model enables it and the
            // annual discount product has a non-empty discounted price. A null at any step makes
            // this false.
            val hasDiscount = iapModel?.onboarding_paywall?.splash_onboarding_paywall_discount_popup_display == true && e.viewModel.getOfferPrices(e.viewModel.billingClientWrapper.getProductDetails("annual_onboarding_sub_discount_popup"))?.discountedPrice?.isNotEmpty() == true
            if (hasDiscount) {
                e.showDiscountPopup()
            } else {
                // Otherwise the main BaseActivity is started, and finishAffinity then closes this
                // activity and those below it in the task that share its affinity.
                e.startActivity(
                    Intent(
                        e,
                        BaseActivity::class.java,
                    )
                )
                e.finishAffinity()
            }
            Unit
        }
        // Kinds 12 to 14 and 16 cast the service with as, which throws if getSystemService returns
        // null. Kind 15 uses ContextCompat, whose result stays nullable.
        12 -> (target as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        13 -> (target as MusicPlaybackManager).context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        14 -> (target as SurahDownloadWorker).context.getSystemService(
            Context.NOTIFICATION_SERVICE,
        ) as NotificationManager

        // Uses the application context, so the AlarmManager lookup is not tied to a shorter-lived
        // context.
        15 -> ContextCompat.getSystemService(
            (target as AppServices).context.applicationContext,
            AlarmManager::class.java,
        )

        16 -> (target as SurahDownloader).context.getSystemService(
            Context.NOTIFICATION_SERVICE,
        ) as NotificationManager

        // Requires the coordinator's repository to be RemoteConfigRepoImpl; any other
        // implementation throws on the cast.
        17 -> ((target as AlarmCoordinator).remoteConfigRepo as RemoteConfigRepoImpl).remoteValues

        18 -> androidx.lifecycle.e0_2.f(target as androidx.lifecycle.q0_2)

        // A null target is allowed here and simply skips opening the location settings.
        19 -> {
            (target as Activity?)?.let(LocationSettingsOpener::open)
            Unit
        }

        // Posts a DelayedRunnable for the indicator with argument 3, so that work runs later from
        // the view's message queue rather than inside this call.
        20 -> {
            (target as DotsIndicator2).post(DelayedRunnable(target, 3))
            Unit
        }

        // Kinds 21 to 23 reach SurahRepositoryImpl.loadSurahs through different holders, each cast
        // to the concrete implementation.
        21 -> ((target as HomeLocationEvent).surahRepository as SurahRepositoryImpl).loadSurahs()

        22 -> ((target as BoardingBinding).owner as SurahRepositoryImpl).loadSurahs()

        23 -> ((target as QariDaoImpl).callbacks as SurahRepositoryImpl).loadSurahs()

        else -> target
    }
}
