/*
 * Handles taps inside an InviteFriendDialog and picks the action from the integer code given at
 * construction: 0 closes the dialog, 1 opens a HowToInviteDialogFragment, 2 opens a donate dialog,
 * and any other code starts the invite flow. The donate and invite paths first disable the tapped
 * view, so repeat taps within a second are ignored. The donate dialog is built in one of two ways,
 * depending on the host activity. For a BaseActivity, its views and the AlertDialog are stored in
 * the activity's fields. For CleanPrayerTimesMain, they are bound locally, and the donate button
 * starts the remove-ads flow.
 */
package app.premium

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.bindings.PremiumDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AlertDialog
import app.dialogs.DismissListener
import app.fragments.FragmentActions
import app.listeners.DialogActionClickListener
import app.main.lifecycle.DialogClickListener
import logging.AppLogger
import app.util.ViewEnableRunnable
import app.views.ViewLookup

import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Each instance serves one button; the code and the dialog are fixed in init.
 */
class PremiumDialogClickListener(fragment: InviteFriendDialog, action: kotlin.Int) : View.OnClickListener {
    val data: kotlin.Int
    val source: InviteFriendDialog

    public override fun onClick(v: View?) {
        when (data) {

            CASE_CLOSE_BUTTON -> {
                source.dismiss()
                return
            }
            CASE_HELP_BTN -> {
                // The help dialog goes through the invite dialog's child fragment manager under
                // the tag DialogFragmentHelpPremium, so its lifetime is tied to that dialog.
                val fragment: HowToInviteDialogFragment = HowToInviteDialogFragment(
                )
                fragment.r(
                        source.getChildFragmentManager(),
                        "DialogFragmentHelpPremium"
                )
                return
            }
            CASE_DONATE_BUTTON -> {
                // v is asserted non-null, so a null view throws here before any action runs.
                val view: View = v!!
                // The view is disabled at once and a ViewEnableRunnable for it is posted 1000 ms
                // later; if this fails, the error is only printed and the donate dialog still
                // opens.
                try {
                    view.setEnabled(
                            false
                    )
                    view.postDelayed(
                            ViewEnableRunnable(
                                    view,
                                    1
                            ),
                            1000
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With no activity, or one of neither type, nothing more happens after the view is
                // disabled.
                if (source.getActivity() != null && source.getActivity() is BaseActivity) {
                    val bActivity: BaseActivity = source.getActivity() as BaseActivity
                    // The inflated view and its buttons are kept in the activity's fields,
                    // replacing whatever an earlier donate tap stored there.
                    bActivity.placeholderView = bActivity.getLayoutInflater().inflate(R.layout.dialog_premium, null
                    )
                    val priceView: TextView = bActivity.placeholderView!!.findViewById<TextView>(R.id.tv_price1122
                    )!!
                    bActivity.actionButton = bActivity.placeholderView!!.findViewById(R.id.btn_donate_now1122
                    )
                    bActivity.closeButton = bActivity.placeholderView!!.findViewById(R.id.btn_cross
                    )
                    val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
                            bActivity,
                            R.style.MyRounded_MaterialComponents_MaterialAlertDialog
                    )
                    builder.setView(bActivity.placeholderView!!)
                    // A newly created dialog is not showing, so show is attempted; a failure is
                    // logged instead of thrown.
                    bActivity.fragmentHolder = builder.create()
                    if (!bActivity.fragmentHolder!!.isShowing) {
                        try {
                            bActivity.fragmentHolder!!.show()
                        } catch (e: Exception) {
                            AppLogger.LoggerInstance.logError("premium:".plus(
                                    e))
                        }
                    }
                    // The buttons are wired after show; codes 1 and 2 let DialogClickListener tell
                    // the donate button from the close button.
                    bActivity.actionButton?.setOnClickListener(DialogClickListener(
                            bActivity, 1
                    )
                    )
                    bActivity.closeButton?.setOnClickListener(
                            DialogClickListener(
                                    bActivity,
                                    2
                            )
                    )
                } else if (source.getActivity() is CleanPrayerTimesMain) {
                    val activity1: CleanPrayerTimesMain = source.getActivity() as CleanPrayerTimesMain
                    val view1: View = activity1.getLayoutInflater().inflate(R.layout.dialog_premium, null, false)
                    // Same do-while(false) lookup as in the calendar dialog: id tracks the current
                    // view, so the exception names the one that is missing.
                    var id: Int = R.id.btn_cross
                    missingBlock@ do {
                        val closeButton: ImageButton? = ViewLookup.findViewByIdRecursive(view1, id) as ImageButton?
                        if (closeButton == null) {
                            break@missingBlock
                        }
                        id = R.id.btn_donate_now1122
                        val donateButton: AppCompatButton? =
                                ViewLookup.findViewByIdRecursive(view1, id) as AppCompatButton?
                        if (donateButton == null) {
                            break@missingBlock
                        }
                        // These views only have to exist; they are not kept.
                        id = R.id.iv_donation
                        if ((ViewLookup.findViewByIdRecursive(view1, id) as ImageView?) == null) {
                            break@missingBlock
                        }
                        id = R.id.llprice
                        if ((ViewLookup.findViewByIdRecursive(view1, id) as LinearLayout?) == null) {
                            break@missingBlock
                        }
                        id = R.id.tv_des
                        if ((ViewLookup.findViewByIdRecursive(view1, id) as AppCompatTextView?) == null) {
                            break@missingBlock
                        }
                        id = R.id.tv_donate_us
                        if ((ViewLookup.findViewByIdRecursive(view1, id) as TextView?) == null) {
                            break@missingBlock
                        }
                        id = R.id.tv_help_community
                        if ((ViewLookup.findViewByIdRecursive(view1, id) as TextView?) == null) {
                            break@missingBlock
                        }
                        id = R.id.tv_price1122
                        if ((ViewLookup.findViewByIdRecursive(view1, id) as TextView?) == null) {
                            break@missingBlock
                        }
                        val root: ConstraintLayout = view1 as ConstraintLayout
                        val binding: PremiumDialogBinding = PremiumDialogBinding(root, closeButton, donateButton, 2)
                        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
                                activity1, R.style.MyRounded_MaterialComponents_MaterialAlertDialog
                        )
                        builder.setView(root)
                        val dialog: AlertDialog = builder.create()
                        if (!dialog.isShowing) {
                            try {
                                // The dismiss listener is attached before show, so it is in place
                                // for any dismissal.
                                dialog.setOnDismissListener(
                                        DismissListener(1)
                                )
                                dialog.show()
                            } catch (e: Exception) {
                                AppLogger.LoggerInstance.logError("premium:".plus(
                                        e))
                            }
                        }
                        (binding.third as AppCompatButton).setOnClickListener { dialog.dismiss(); activity1.cityViewModel.launchRemoveAdsFlow(activity1) }
                        (binding.second as ImageButton).setOnClickListener(
                                DialogActionClickListener(
                                        dialog,
                                        22
                                )
                        )
                        // The donate button closes this dialog and then calls launchRemoveAdsFlow
                        // on the activity's cityViewModel; the close button goes to
                        // DialogActionClickListener with code 22. Returning here skips the throw,
                        // which only a break can reach.
                        return
                    } while (false)
                    val resourceName = view1.getResources().getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            }
            else -> {
                // The same one-second lock on the tapped view as in the donate path.
                val view: View = v!!
                try {
                    view.setEnabled(
                            false
                    )
                    view.postDelayed(
                            ViewEnableRunnable(
                                    view,
                                    1
                            ),
                            1000
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Five or more stored referrals choose InviteLambda code 1 and fewer choose 2: a
                // count of 5 gives 1, a count of 4 gives 2, and a missing key reads as 0.
                if (source.viewModel.repository.prefs.preferences
                                .getInt("in_app_referral_count", 0) >= 5) {
                    FragmentActions.perform(
                            source,
                            InviteLambda(
                                    source,
                                    1
                            )
                    )
                } else FragmentActions.perform(
                        source,
                        InviteLambda(
                                source,
                                2
                        )
                )
            }
        }
    }

    /**
     * Click actions; any other value opens the invite flow.
     */
    companion object {
        private val CASE_DONATE_BUTTON: kotlin.Int = 2

        private val CASE_HELP_BTN: kotlin.Int = 1

        private val CASE_CLOSE_BUTTON: kotlin.Int = 0
    }

    init {
        data = action
        source = fragment
    }
}
