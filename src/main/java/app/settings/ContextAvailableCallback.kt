/*
 * Runs member injection for an activity once its context becomes available, choosing the
 * activity's class from kind and calling the matching inject method on its component cast to
 * ComponentRegistry. Each branch reads and sets the activity's own injected flag, and that flag
 * alone decides whether injection happens. Kinds 7, 8 and 10 share one branch and are told apart
 * by runtime type.
 */
package app.settings

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.counter.BaseActivity2
import app.di.ComponentRegistry
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import free.alquran.holyquran.view.SubscriptionScreen
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld

/**
 * The listener a Hilt activity registers in its constructor: once the activity has a context, its
 * members are injected from the activity component, only the first time (the activity's injected
 * flag). kind names the activity: 1 SubscriptionScreen, 2 BoardingActivity, 3 LanguagesActivity,
 * 4 LanguagesActivityOld, 6 MainNewPaywallActivity (no injected members), 7 CounterActivtiy,
 * 8 CleanPrayerTimesMain, 10 BaseActivity, 11 Subscription31PercentOffer.
 */
class ContextAvailableCallback(private val activity: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // A kind not listed, such as 5 or 9, ends in an AssertionError carrying the kind; a listed
        // kind paired with an activity of another class fails its cast with ClassCastException.
        when (kind) {
            1 -> (activity as SubscriptionScreen).run {
                if (!injected) {
                    // The flag is set before the inject call, so a repeated callback skips
                    // injection, even when the first inject call threw.
                    injected = true
                    (generatedComponent() as ComponentRegistry).injectSubscriptionScreen(this)
                }
            }
            2 -> (activity as BoardingActivity).run {
                if (!injected) {
                    injected = true
                    (generatedComponent() as ComponentRegistry).injectBoardingActivity(this)
                }
            }
            3 -> (activity as LanguagesActivity).run {
                if (!injected) {
                    injected = true
                    (generatedComponent() as ComponentRegistry).injectLanguagesActivity(this)
                }
            }
            4 -> (activity as LanguagesActivityOld).run {
                if (!injected) {
                    injected = true
                    (generatedComponent() as ComponentRegistry).injectLanguagesActivityOld(this)
                }
            }
            // Kind 6 is accepted but does nothing, so no flag is read or set.
            6 -> Unit
            7, 8, 10 -> (activity as BaseActivity2).run {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as ComponentRegistry
                    // This when has no else branch, so a kind 7, 8 or 10 activity that matches
                    // none of the three types is flagged but gets nothing injected.
                    when (this) {
                        is CounterActivtiy -> component.injectCounterActivtiy(this)
                        is CleanPrayerTimesMain -> component.injectCleanPrayerTimesMain(this)
                        is BaseActivity -> component.injectBaseActivity(this)
                    }
                }
            }
            11 -> (activity as Subscription31PercentOffer).run {
                if (!injected) {
                    injected = true
                    (generatedComponent() as ComponentRegistry).injectSubscription31PercentOffer(this)
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
