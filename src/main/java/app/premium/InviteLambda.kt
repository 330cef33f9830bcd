/*
 * Handles the callbacks of InviteFriendDialog in one class: kind picks the branch, and p1 carries
 * a RewardModel, an Activity or a Boolean. Kind 0 mirrors the referral count on the progress ring.
 * Kind 2 shows a wait indicator and checks the network with kind 3 as the callback, kind 3 builds
 * the localized share text and starts the referral share with kind 4 as the callback, and the last
 * branch closes the indicator and reports the result. Kind 1 records that an in-app referral
 * started, creates a PremiumDoneDialog and closes the owner. All state lives in the owner.
 */
package app.premium

import android.app.Activity
import android.content.res.Configuration
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import app.analytics.sendAnalytics
import app.referral.ReferralHandler
import app.ui.helpers.UiHelper
import app.utils.FragmentManagerUtils
import app.connectivity.checkInternet
import com.firebase.firebaseuserrefferals.models.RewardModel
import com.kaopiz.kprogresshud.KProgressHUD
import free.alquran.holyquran.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Callbacks of InviteFriendDialog, selected by kind.
class InviteLambda(
    private val owner: InviteFriendDialog,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null event is ignored.
                val count: RewardModel? = p1 as RewardModel?
                if (count != null) {
                    val erfData = count.usersJoined
                    val views = owner.binding
                    // Five joined users fill the ring; for example, usersJoined 3 sets progress
                    // 3.0 of 5.0 and shows "3/5". View updates are skipped once the owner's view
                    // is gone.
                    if (views != null) {
                        (views.pending as CircularProgressIndicator).setProgress(erfData.toDouble(), 5.0)
                        (views.mapFragment as TextView).setText(erfData.toString() + "/5")
                    }
                    // From five upward the invite button shows the claim label; the count text
                    // still shows values above five as they are, for example "7/5".
                    if (erfData >= 5) {
                        if (views != null) {
                            (views.savedState as TextView).setText(owner.getString(R.string.claimnow))
                        }
                    }

                }
            }
            1 -> {
                // p1 must be an Activity, and the later cast throws ClassCastException unless it
                // is an AppCompatActivity.
                val context: Activity = p1 as Activity
                sendAnalytics("Action_ClaimBtnClicked", "count")
                val src = owner
                // Marks an in-app referral as started, then passes the current time in
                // milliseconds and the name "inapp_referal_started" to putLong.
                src.viewModel.repository.preferences.putBoolean("in_app_referral", true)
                src.viewModel.repository.preferences.putLong(
                    System.currentTimeMillis(),
                    "inapp_referal_started"
                )
                val activity = context as AppCompatActivity
                val supportFragmentManager = activity.supportFragmentManager
                // The fragment manager is prepared before the new dialog is handed to it.
                FragmentManagerUtils.prepareForDialog(supportFragmentManager)
                PremiumDoneDialog().r(
                    activity.supportFragmentManager,
                    "DialogFragmentPremimDone"
                )
                // The owner dismisses itself last, after the follow-up dialog has been given the
                // fragment manager.
                src.dismiss()

            }
            2 -> {
                val ctx1: Activity = p1 as Activity
                val src = owner
                // The user cannot cancel it, so it stays until dismissProgress runs from kind 3 on
                // no connection, from the last branch, or from the owner's onPause.
                val hud: KProgressHUD = KProgressHUD.create(ctx1)
                    .setLabel(src.getString(R.string.pleasewait))
                    .setDetailsLabel(src.getString(R.string.gereratelinks))
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                // Stored on the owner before showing, so dismissProgress can reach it from later
                // callbacks.
                src.progressDialog = hud
                hud.show()

                // If the owner is already detached, no check starts and the indicator stays up
                // until dismissProgress runs.
                val context = src.context
                if (context != null) {
                    // The check runs in the owner's lifecycle scope, so it is cancelled when the
                    // fragment is destroyed; its Boolean result comes back as kind 3.
                    src.lifecycleScope.launch(Dispatchers.Main) {
                        context.checkInternet(InviteLambda(src, 3))
                    }
                }
            }
            3 -> {
                val connected: Boolean = p1 as Boolean
                val src = owner
                val context = src.context
                if (context != null) {
                    if (connected) {
                        // Strings come from a configuration context set to the saved language, so
                        // the share text follows the app's chosen language even when the device
                        // language differs.
                        val locale: Locale =
                            Locale(UiHelper.getSavedLanguage(src.viewModel.repository.preferences))
                        val assembly: Configuration =
                            Configuration(context.getResources().getConfiguration())
                        assembly.setLocale(locale)
                        val host =
                            context.createConfigurationContext(assembly).getResources()
                        val complete = ReferralHandler()
                        val formatted = host.getString(R.string.sharetext_embr) + ":\n"
                        // The callback is a new InviteLambda of kind 4, which the last branch
                        // handles with a Boolean result.
                        val onComplete = InviteLambda(src, 4)
                        complete.shareReferralLink(context, "AL Quran", formatted, onComplete)
                    } else {
                        // Without a connection the indicator is closed and a short toast is shown;
                        // nothing is shared.
                        src.dismissProgress()
                        Toast.makeText(context, src.getString(R.string.connect_internet), 0).show()
                    }

                }
            }
            else -> {
                // Handles kind 4 and any other unmatched kind; p1 must be a Boolean, or the cast
                // throws.
                val data: Boolean = p1 as Boolean
                val context = owner.context
                if (context != null) {
                    // The indicator closes whether the share succeeded or failed.
                    owner.dismissProgress()
                    if (data) {
                        sendAnalytics("Action_InviteBtnClicked", "count")
                        // Only on success is the event sent and the repository asked to listen for
                        // referral rewards.
                        owner.viewModel.repository.listenForReferralRewards()
                    } else {
                        Toast.makeText(context, owner.getString(R.string.something_went_wrong), 0)
                            .show()
                    }

                }
            }
        }
    }
}
