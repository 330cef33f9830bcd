/*
 * Dispatches one-argument callbacks by integer kind. Each branch first casts the input to the type
 * it expects: a String, Activity, Boolean, Unit or dynamic-link builder. It then logs an ad or
 * analytics event, opens a dialog or restyles the ad container, or stops after the cast. Every
 * branch yields Unit. Apart from kind 26, a null or mismatched input fails the cast with an
 * exception, so each kind must be paired with its matching argument.
 */
package app.settings

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ads.AdUtils
import app.azan.EventLogger
import app.paywall.PaywallInfoDialog
import app.premium.InviteFriendDialog
import app.ui.ViewUtils
import com.google.firebase.dynamiclinks.DynamicLink
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.R
import app.premium.r

/** Runs the single-argument action selected by [kind]. */
class AdActionFactory(val kind: Int) : (Any?) -> Unit {


    override fun invoke(input: Any?): Unit = when(kind){
        0 -> {
            (input as String).let {
                AdUtils.logError(
                    "Ad Failed App Open",
                    "AdLogs-->"
                )
            }
            Unit
        }
        1 -> {
            (input as String).let {

            }
            Unit
        }
        2 -> {
            val activity =  (input as Activity)
            // Kind 2 shows a PaywallInfoDialog built from the given activity with a second
            // argument of 0.
            PaywallInfoDialog(activity, 0).show()
            Unit
        }
        3 ->{
            (input as Activity).let {
                val invitefriendsDialog =
                    InviteFriendDialog()
                // screenValue is assigned before the dialog is handed to r. The cast to
                // FragmentActivity below throws if the activity is not one.
                invitefriendsDialog.screenValue = "ReferralInfoStartDialog"
                invitefriendsDialog.r(
                    (it as FragmentActivity).supportFragmentManager,
                    "DialogFragmentInviteFriends"
                )
            }
            Unit
        }
        4 -> {
            (input as String).let {

            }
        }
        5 -> {
            (input as String).let {

            }
        }
        6 -> {
            (input as String).let{
                EventLogger.logEvent(
                    eventName = "Onboarding_screen_banner_failed",
                    eventKeyValue = "Onboarding_screen_banner_failed"
                )
                // Besides the onboarding banner event, the failure is recorded in the shared
                // ViewUtils.bannerFailed flag, which this branch sets and never clears.
                ViewUtils.bannerFailed = true
            }
            Unit
        }
        7 -> {
            (input as String).let {
                EventLogger.logEvent(
                    eventName = "language_screen_native_ad_show_failed",
                    eventKeyValue = "language_screen_native_ad_show_failed"
                )
            }
            Unit
        }
        8 -> {
            (input as String).let {
                // Kind 8 logs the same language-screen native ad failure event as kind 7.
                EventLogger.logEvent(
                    eventName = "language_screen_native_ad_show_failed",
                    eventKeyValue = "language_screen_native_ad_show_failed"
                )
            }
            Unit
        }
        // These kinds return their input cast to Unit, so a null or non-Unit argument throws.
        9 -> (input as Unit)
        10 -> {
            input as Boolean
            Unit
        }
        11 -> (input as Unit)
        12 -> {
            input as Boolean
            Unit
        }
        13 -> (input as Unit)
        14 -> {
            input as Boolean
            Unit
        }
        15-> (input as Unit)
        16 -> {
            input as Boolean
            Unit
        }
        17 -> (input as Unit)
        18 -> (input as Unit)
        19 -> {
            input as String
            Unit
        }
        20 -> {
            input as String
            Unit
        }
        21 -> {
            input as String
            Unit
        }
        // Kind 22 requires a BaseActivity: the unchecked cast throws for any other activity, and
        // the colour is resolved against that activity.
        22 -> (input as Activity).let{
            val basActivity = (it as BaseActivity)
            // The banner container is the common ad container of the activity's content layout.
            basActivity.binding.layoutContentBase.adCommonContainer.setBackgroundColor(
                ContextCompat.getColor(basActivity, R.color.iphone_bg)
            )
            Unit
        }
        23 -> (input as Activity).let{

        }
        // Unlike kind 22, the safe cast here turns a non-BaseActivity into a silent no-op instead
        // of an error.
        24 ->  (input as Activity).let {
            (it as? BaseActivity)?.showPremiumDialog("LanraTo")
            Unit
        }
        25 -> {
            input as DynamicLink.AndroidParameters.Builder
            Unit
        }
        // Kind 26 checked for null input; no caller uses it, and as a (Any?) -> Unit it returns
        // nothing.
        26 -> Unit
        // Kind 27 does exactly what kind 0 does.
        27 -> {
            (input as String).let {
                AdUtils.logError(
                    "Ad Failed App Open",
                    "AdLogs-->"
                )
            }
            Unit
        }
        else -> {
            (input as String).let {

            }
            Unit
        }
    }
}
