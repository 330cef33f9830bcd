/*
 * Turns each disclaimer screen event into work on the DisclaimerActivityNew: starting, pausing,
 * resuming and dropping a countdown, asking for consent, loading or showing splash ads, and
 * leaving for the next screen. StartTimer builds the countdown and keeps it in
 * activity.countdownTicker. PauseTimer, ResumeTimer and RewardedAdHolder read it from there later,
 * so they do nothing before StartTimer or after RewardedAdHolder. ShowSplashAd and NavigateNextTo
 * run in the activity's lifecycleScope, so they are cancelled if the activity is destroyed during
 * their 200 ms delay.
 */
package app.settings

import adloading.loadAppOpenAd
import adloading.showInterstitial
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.ConsentHelper
import app.ads.loadNativeAd
import app.outline.GlyphTable
import app.timer.TickTask
import app.widget.TickCountdownTimer
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import free.alquran.holyquran.view.DisclaimerActivityNew
import free.alquran.holyquran.view.SubscriptionScreen
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld
import free.alquran.holyquran.view.paywallScreens.FreeTrialWorkPremiumActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.data.RemoteConfigRepoImpl
import countdown.CountdownTicker

fun disclaimerUiEvent(
    activity: DisclaimerActivityNew,
    disclaimerUiEvents: DisclaimerUiEvent
) {

    GlyphTable.logResult("DisclaimerActivityNew", " disclaimerViewModel.uiEvents $disclaimerUiEvents")
    when (disclaimerUiEvents) {
        is StartTimer -> {
            val duration = disclaimerUiEvents.duration
            val ticker = CountdownTicker(
                SplashTimerCallback(activity, 1),
                DisclaimerActivityCallback(activity, 6),
                {}
            )
            // onStart runs at once, before any tick. Then elapsed is reset and running is set, so
            // counting starts from zero.
            ticker.onStart.invoke()
            ticker.elapsed = 0
            ticker.running = true
            // First tick fires one second after the start
            val tickRunnable = TickTask(duration, ticker)
            ticker.tickRunnable = tickRunnable
            ticker.handler.postDelayed(tickRunnable, 1000L)
            // Stored so later events can pause, resume or cancel this countdown. A second
            // StartTimer replaces this reference, and RewardedAdHolder reaches only the ticker
            // held here.
            activity.countdownTicker = ticker

        }

        ConsentRequested -> {
            // Consent is asked through the shared ConsentHelper instance, and the outcome goes to
            // SplashConsentListener, not here.
            ConsentHelper.getInstance(activity).requestConsent(activity, SplashConsentListener(activity))
        }

        is LoadSplashAds -> {
            // Both ad-loading events first put the action_contain_ad text in place of the loading
            // text and hide the loading views. When splashViews is null, the text change is
            // skipped.
            activity.splashViews?.let { it.loading.text = activity.getString(R.string.action_contain_ad) }
            activity.hideLoadingViews()
            Log.d("cvrrrr", "LoadSplashAds")
            val ad = disclaimerUiEvents.ad
            Log.d("cvrrrr", "LoadSplashAds ${ad}")

            // Only this primary splash ad gets callbacks; the placements of LoadOtherAds below are
            // loaded with none.
            activity.loadSplashAd(
                ad,
                DisclaimerActivityCallback(activity, 0),
                DisclaimerActivityCallback(activity, 1)
            )
            val appOpenAd = AdPlacement.APP_OPEN
            appOpenAd.adConfig.adType = 4
            // An app-open ad is preloaded next to the splash ad, with its placement's adType set
            // first.
            loadAppOpenAd(
                activity,
                appOpenAd
            )
        }
        is LoadOtherAds -> {
            activity.splashViews?.let { it.loading.text = activity.getString(R.string.action_contain_ad) }
            activity.hideLoadingViews()
            val adsList = disclaimerUiEvents.adsList
            for (ad in adsList) {
                // Each entry must be an AdPlacement, or the cast throws ClassCastException. An
                // empty list loads nothing.
                activity.loadSplashAd(ad as AdPlacement, null, null)
            }
        }
        is DynamicMode -> {


            val nativeAdsManager = activity.nativeAdsManager
            val adType = AdPlacement.SPLASH_NATIVE
            Log.d("MainActivity", "isAdLoaded= ${nativeAdsManager.isAdLoaded(adType)}")
            // A native ad already loaded for SPLASH_NATIVE is shown straight into the ad frame.
            // Otherwise one is loaded there with a success callback and a failure callback, and
            // the failure is passed on as text. The frame is null when splashViews is null.
            if (!activity.nativeAdsManager.isAdLoaded(adType)) {



                activity.nativeAdsManager.loadNativeAd(
                    activity,
                    adType,
                    activity.splashViews?.adFrame,
                    { SplashAdCallback(activity, 2).invoke() },
                    { SplashTimerCallback(activity, 0).invoke(it.toString()) }
                )
            } else {
                activity.nativeAdsManager.showAd(adType, activity.splashViews?.adFrame)
            }
        }

        is PauseTimer -> {
            val ticker = activity.countdownTicker
            if (ticker != null) {
                // Pausing only clears the running flag; the posted tick stays in the handler
                // queue.
                ticker.running = false
            }
        }

        ResumeTimer -> {
            val ticker = activity.countdownTicker
            if (ticker != null) {
                // Resuming sets the flag again and posts nothing, unlike StartTimer.
                ticker.running = true
            }
        }

        is ShowSplashAd -> {
            activity.lifecycleScope.launch {
                // The progress bar is filled and 200 ms pass before fromAdDisplay is set and the
                // interstitial is asked for.
                activity.splashViews?.let { it.dotBar.progress = 1.0F }
                delay(200L)
                activity.fromAdDisplay = true
                val config = disclaimerUiEvents.config
                showInterstitial(
                    activity.interAdsManager,
                    activity,
                    config,
                    {},
                    DisclaimerActivityCallback(activity, 4),
                    {},
                    DisclaimerActivityCallback(activity, 5)
                )


            }
        }

        is NavigateNextTo -> {
            activity.lifecycleScope.launch {
                activity.splashViews?.let { it.dotBar.progress = 1.0F }
                delay(200L)
                activity.fromAdDisplay = true
                val destination = disclaimerUiEvents.destination
                // Destinations in declaration order: main, boarding, language, free trial, subscription, 31% offer
                when (destination.ordinal) {
                    0 -> {
                        activity.startActivity(Intent(activity, BaseActivity::class.java))
                    }

                    1 -> {
                        activity.startActivity(Intent(activity, BoardingActivity::class.java))

                    }

                    2 -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                if ((activity.interAdsManager.remoteConfigRepo as RemoteConfigRepoImpl).remoteConfig.getBoolean("show_new_language")) {
                                    LanguagesActivity::class.java
                                } else {
                                    LanguagesActivityOld::class.java
                                }
                            )
                        )

                    }

                    3 -> {
                        activity.startActivity(Intent(activity, FreeTrialWorkPremiumActivity::class.java))

                    }

                    4 ->
                        activity.startActivity(Intent(activity, SubscriptionScreen::class.java))


                    5 ->
                        activity.startActivity(Intent(activity, Subscription31PercentOffer::class.java))

                    else -> throw NoWhenBranchMatchedException()
                }
                // Finishing after starting the next screen takes the disclaimer off the back
                // stack, so Back does not return to it.
                activity.finish()

            }
        }

        RewardedAdHolder -> {
            val ticker = activity.countdownTicker
            if (ticker != null) {
                val tickRunnable = ticker.tickRunnable
                if (tickRunnable != null) {
                    // Removing the queued tick stops the countdown. Clearing both references then
                    // makes later pause and resume events do nothing.
                    ticker.handler.removeCallbacks(tickRunnable)
                }
                ticker.tickRunnable = null
            }
            activity.countdownTicker = null
        }

        NavigateBoarding -> {
            // This only preloads the onboarding banner; no screen change happens on this event.
            activity.nativeAdsManager.loadNativeAd(
                activity,
                AdPlacement.ONBOARDING_BANNER
            )
        }
    }

}
