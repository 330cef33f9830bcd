/*
 * Shows the premium subscription offer as a full-screen dialog and connects its controls to
 * purchase handling. onCreateView inflates the layout, checks that each required child view exists
 * and builds the view binding by hand, throwing with the missing view's resource name if one is
 * absent. It also raises the premium-screen-shown flag through AdUtils, which onDestroyView lowers
 * again, and on API level 35 and above turns on edge-to-edge drawing for the host activity.
 * onViewCreated then logs the entry event, moves the close button below the status bar, attaches
 * click and check listeners, starts purchase verification on the activity-scoped PremiumViewModel2
 * and fills in the monthly and yearly prices. updateUI marks the app premium and closes the dialog
 * once a purchase is confirmed.
 */
package app.premium

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import free.alquran.holyquran.R

import free.alquran.holyquran.databinding.LayoutPremiumNewBinding
import app.azan.EventLogger
import util.ActivityUtils
import androidx.core.content.ContextCompat
import app.ads.AdUtils
import app.ads.setPremium
import androidx.activity.enableEdgeToEdge
import app.billing3.PremiumViewModel2
import app.notify.TinyDB

@AndroidEntryPoint
class PremiumScreenFragment : DialogFragment() {
    /**
     * Starts at 0. It is public and mutable, so code outside this class can read or set it.
     */
    var selectedPlanIndex = 0
    /**
     * Must be set before onViewCreated runs to matter there. A null or empty value skips the entry
     * event, and any other value becomes the prefix of that event's name.
     */
    var source: String? = null
    /**
     * Holds the hand-built binding from onCreateView until onDestroyView and is null outside that
     * span, so the fragment keeps no views after its hierarchy is torn down. Any use of binding!!
     * must run inside that span.
     */
    var binding: LayoutPremiumNewBinding? = null
    /**
     * Scoped to the host activity rather than to this dialog, so the same PremiumViewModel2
     * instance outlives the dialog and is shared with anything else in that activity that asks for
     * it.
     */
    val viewModel by activityViewModels<PremiumViewModel2>()

    /**
     * Field injection needs lateinit, and reading the property before Hilt has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tinyDB: TinyDB

    /**
     * Runs only when the dialog is cancelled, for instance by the back button or a touch outside
     * it. Dismissing it in code, as updateUI does, does not reach this method, so no event is
     * logged in that case.
     */
    override fun onCancel(dialog: DialogInterface) {
        EventLogger.logEvent("_Premium_Screen_old_backpress", "_Premium_Screen_old_backpress")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before DialogFragment builds its dialog, because setting
        // it later does not change a dialog that already exists. STYLE_NORMAL keeps the standard
        // dialog frame and R.style.PremiumScreenDialog supplies the theme.
        setStyle(STYLE_NORMAL, R.style.PremiumScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would make that later add fail, since the
        // view would already have a parent.
        val root: View = inflater.inflate(R.layout.layout_premium_new, container, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.bottomGuideline
        // Each step stores its id before looking the view up. When a findViewById returns null,
        // that branch ends, control falls through to the throw below, and id still names the
        // missing view. For example, if textTerms is absent, every earlier check passes, id is
        // left as R.id.textTerms and the exception names that view. The guidelines, imageView,
        // linearLayoutOptions, scrollView, textCancel, textPremium, textPremiumReciter and
        // tvMainDescription are only checked for presence and are not passed to the binding.
        if (root.findViewById<Guideline>(id) != null) {
            id = R.id.btnPurchase
            val btnPurchase: TextView? = root.findViewById(id)
            if (btnPurchase != null) {
                id = R.id.cancelPremium
                val cancelPremium: ImageView? = root.findViewById(id)
                if (cancelPremium != null) {
                    id = R.id.endGuideline
                    if (root.findViewById<Guideline>(id) != null) {
                        id = R.id.imageView
                        if (root.findViewById<ImageView>(id) != null) {
                            id = R.id.inviteFriendsRadioBtn
                            val inviteFriendsRadioBtn: RadioButton? = root.findViewById(id)
                            if (inviteFriendsRadioBtn != null) {
                                id = R.id.layoutInviteFriends
                                val layoutInviteFriends: ConstraintLayout? = root.findViewById(id)
                                if (layoutInviteFriends != null) {
                                    id = R.id.layoutMonthly
                                    val layoutMonthly: ConstraintLayout? = root.findViewById(id)
                                    if (layoutMonthly != null) {
                                        id = R.id.layoutYearly
                                        val layoutYearly: ConstraintLayout? = root.findViewById(id)
                                        if (layoutYearly != null) {
                                            id = R.id.linearLayoutOptions
                                            if (root.findViewById<LinearLayout>(id) != null) {
                                                id = R.id.scrollView
                                                if (root.findViewById<NestedScrollView>(id) != null) {
                                                    id = R.id.selectionRadioBtn
                                                    val selectionRadioBtn: RadioButton? = root.findViewById(id)
                                                    if (selectionRadioBtn != null) {
                                                        id = R.id.startGuideline
                                                        if (root.findViewById<Guideline>(id) != null) {
                                                            id = R.id.textCancel
                                                            if (root.findViewById<TextView>(id) != null) {
                                                                id = R.id.textFree
                                                                val textFree: TextView? = root.findViewById(id)
                                                                if (textFree != null) {
                                                                    id = R.id.textFreeDesc
                                                                    val textFreeDesc: TextView? = root.findViewById(id)
                                                                    if (textFreeDesc != null) {
                                                                        id = R.id.textInvite
                                                                        val textInvite: TextView? = root.findViewById(id)
                                                                        if (textInvite != null) {
                                                                            id = R.id.textMonthly
                                                                            val textMonthly: TextView? = root.findViewById(id)
                                                                            if (textMonthly != null) {
                                                                                id = R.id.textMonthlyDesc
                                                                                val textMonthlyDesc: TextView? = root.findViewById(id)
                                                                                if (textMonthlyDesc != null) {
                                                                                    id = R.id.textMonthlyPrice
                                                                                    val textMonthlyPrice: TextView? = root.findViewById(id)
                                                                                    if (textMonthlyPrice != null) {
                                                                                        id = R.id.textPremium
                                                                                        if (root.findViewById<TextView>(id) != null) {
                                                                                            id = R.id.textPremiumReciter
                                                                                            if (root.findViewById<TextView>(id) != null) {
                                                                                                id = R.id.textRestore
                                                                                                val textRestore: TextView? = root.findViewById(id)
                                                                                                if (textRestore != null) {
                                                                                                    id = R.id.textSubsDetail
                                                                                                    val textSubsDetail: TextView? = root.findViewById(id)
                                                                                                    if (textSubsDetail != null) {
                                                                                                        id = R.id.textTerms
                                                                                                        val textTerms: TextView? = root.findViewById(id)
                                                                                                        if (textTerms != null) {
                                                                                                            id = R.id.textYearly
                                                                                                            val textYearly: TextView? = root.findViewById(id)
                                                                                                            if (textYearly != null) {
                                                                                                                id = R.id.textYearlyDesc
                                                                                                                val textYearlyDesc: TextView? = root.findViewById(id)
                                                                                                                if (textYearlyDesc != null) {
                                                                                                                    id = R.id.textYearlyPrice
                                                                                                                    val textYearlyPrice: TextView? = root.findViewById(id)
                                                                                                                    if (textYearlyPrice != null) {
                                                                                                                        id = R.id.topGuideline
                                                                                                                        if (root.findViewById<Guideline>(id) != null) {
                                                                                                                            id = R.id.tvMainDescription
                                                                                                                            if (root.findViewById<TextView>(id) != null) {
                                                                                                                                id = R.id.view3
                                                                                                                                val view3: View? = root.findViewById(id)
                                                                                                                                if (view3 != null) {
                                                                                                                                    id = R.id.view4
                                                                                                                                    val view4: View? = root.findViewById(id)
                                                                                                                                    if (view4 != null) {
                                                                                                                                        id = R.id.yearlyRadioBtn
                                                                                                                                        val yearlyRadioBtn: RadioButton? = root.findViewById(id)
                                                                                                                                        if (yearlyRadioBtn != null) {
                                                                                                                                            // Reached only when every lookup has succeeded. The
                                                                                                                                            // root cast assumes the layout's top element is a
                                                                                                                                            // ConstraintLayout and throws ClassCastException
                                                                                                                                            // otherwise. The arguments are positional, so their
                                                                                                                                            // order must match the binding constructor's
                                                                                                                                            // parameter order, and swapping two views of the
                                                                                                                                            // same type would not be caught.
                                                                                                                                            val premiumScreenBinding = LayoutPremiumNewBinding(
                                                                                                                                                root as ConstraintLayout,
                                                                                                                                                btnPurchase,
                                                                                                                                                cancelPremium,
                                                                                                                                                inviteFriendsRadioBtn,
                                                                                                                                                layoutInviteFriends,
                                                                                                                                                layoutMonthly,
                                                                                                                                                layoutYearly,
                                                                                                                                                selectionRadioBtn,
                                                                                                                                                textFree,
                                                                                                                                                textFreeDesc,
                                                                                                                                                textInvite,
                                                                                                                                                textMonthly,
                                                                                                                                                textMonthlyDesc,
                                                                                                                                                textMonthlyPrice,
                                                                                                                                                textRestore,
                                                                                                                                                textSubsDetail,
                                                                                                                                                textTerms,
                                                                                                                                                textYearly,
                                                                                                                                                textYearlyDesc,
                                                                                                                                                textYearlyPrice,
                                                                                                                                                view3,
                                                                                                                                                view4,
                                                                                                                                                yearlyRadioBtn
                                                                                                                                            )
                                                                                                                                            // Stored before the API-level block below, which
                                                                                                                                            // reads binding, and before onViewCreated, which
                                                                                                                                            // relies on it being non-null.
                                                                                                                                            this.binding = premiumScreenBinding
                                                                                                                                            context?.let {
                                                                                                                                                // Raises the shown flag for as long as this view
                                                                                                                                                // exists, and the matching call in onDestroyView
                                                                                                                                                // lowers it. If the fragment has no context at this
                                                                                                                                                // point, the flag is not set.
                                                                                                                                                AdUtils.setPremiumScreenShown(
                                                                                                                                                    it,
                                                                                                                                                    true
                                                                                                                                                )
                                                                                                                                            }
                                                                                                                                            // The check is true only on API level 35 and above.
                                                                                                                                            // Older versions keep the default inset handling and
                                                                                                                                            // skip the root adjustment.
                                                                                                                                            if (Build.VERSION.SDK_INT > 34) {
                                                                                                                                                activity?.let {
                                                                                                                                                    // Edge-to-edge is turned on for the host activity's
                                                                                                                                                    // window, not for the dialog's own window.
                                                                                                                                                    it.enableEdgeToEdge()
                                                                                                                                                }
                                                                                                                                                // binding was assigned just above, so this block
                                                                                                                                                // always runs. The root view is passed together with
                                                                                                                                                // the activity to ActivityUtils.adjustRootView, and
                                                                                                                                                // that call is skipped if the fragment has no
                                                                                                                                                // activity.
                                                                                                                                                binding?.let {
                                                                                                                                                    it.root.let {
                                                                                                                                                        activity?.let { it2 ->
                                                                                                                                                            ActivityUtils.adjustRootView(it2, it)
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                            // The !! cannot fail here because binding was set a
                                                                                                                                            // few steps earlier on the same thread.
                                                                                                                                            return binding!!.root
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full package:id/name
        // form, for example one ending in id/textTerms, so the message identifies the exact view
        // that is missing.
        val resourceName: String = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lowers the flag raised in onCreateView before the binding is dropped, so the flag stays
        // true only while this view exists. The flag is left as it is if there is no context.
        context?.let { AdUtils.setPremiumScreenShown(it, false) }
        // Clearing the reference lets the view hierarchy be freed even if the fragment instance
        // itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, source "home" logs "home_Premium_Screen_old_std", which is passed as both
        // arguments. A null or empty source logs nothing.
        source?.let {
            if (it.isNotEmpty()) {
                EventLogger.logEvent(
                    "${it}_Premium_Screen_old_std",
                    "${it}_Premium_Screen_old_std"
                )
            }
        }
        var premiumScreenBinding: LayoutPremiumNewBinding
        // Uses the same API level 35 and above condition under which onCreateView turned on
        // edge-to-edge. The close button is therefore pushed down only when content can draw under
        // the status bar.
        if (Build.VERSION.SDK_INT > 34) {
            premiumScreenBinding = binding!!
            // The cast works only if the close button's layout params extend MarginLayoutParams,
            // as ConstraintLayout's do, and throws ClassCastException otherwise.
            val layoutParams = premiumScreenBinding.cancelPremium.layoutParams as ViewGroup.MarginLayoutParams
            val statusBarHeight: Int? = activity?.let {
                ActivityUtils.getStatusBarHeight(
                    it
                )
            }
            // setMargins replaces all four margins, so any start, end or bottom margin from the
            // layout becomes 0. For example, a status bar height of 72 px gives margins (0, 72, 0,
            // 0). If there is no activity, the height is null and the margins stay as they were.
            if (statusBarHeight != null) {
                layoutParams.setMargins(0, statusBarHeight, 0, 0)
            }
            premiumScreenBinding = binding!!
            // Assigning the params back makes the view request a new layout, which is what applies
            // the changed margin.
            premiumScreenBinding.cancelPremium.layoutParams = layoutParams
        }
        // Tints the dialog's own window, not the activity's. If there is no dialog or no window,
        // the color step is skipped.
        var window: Window? = getDialog()?.getWindow()
        window?.statusBarColor = ContextCompat.getColor(view.getContext(), R.color.premium_status)
        binding?.let {
            // Each click source gets a distinct code, passed together with this fragment: close 0,
            // subscription details 1, terms 2, restore 3, purchase 4, monthly plan 5, yearly plan
            // 6 and invite friends 7.
            it.cancelPremium.setOnClickListener(PremiumClickListener2(this, 0))
            it.btnPurchase.setOnClickListener(PremiumClickListener2(this, 4))
            it.layoutMonthly.setOnClickListener(PremiumClickListener2(this, 5))
            it.layoutYearly.setOnClickListener(PremiumClickListener2(this, 6))
            it.layoutInviteFriends.setOnClickListener(PremiumClickListener2(this, 7))
            // The three radio buttons get check codes 0, 1 and 2 in the same way. These codes go
            // to a separate listener class from the click codes above.
            it.selectionRadioBtn.setOnCheckedChangeListener(
                PremiumCheckedListener(
                    this,
                    0
                )
            )
            it.yearlyRadioBtn.setOnCheckedChangeListener(PremiumCheckedListener(this, 1))
            it.inviteFriendsRadioBtn.setOnCheckedChangeListener(
                PremiumCheckedListener(
                    this,
                    2
                )
            )
            it.textSubsDetail.setOnClickListener(PremiumClickListener2(this, 1))
            it.textTerms.setOnClickListener(PremiumClickListener2(this, 2))
            it.textRestore.setOnClickListener(PremiumClickListener2(this, 3))
            // The purchase check receives an updater built from this fragment with code 7 and is
            // started before the prices are filled in. Both steps happen only while binding is
            // non-null.
            viewModel.verifyPurchase(PlanUiUpdater(this, 7))
            viewModel.apply {
                // The prices come from the view model's product lookups and are written straight
                // into the price labels each time the view is created.
                it.textMonthlyPrice.text = getFirstPaidPrice(getAlQuranProduct())
                it.textYearlyPrice.text = getFirstPaidPrice(getQuranYearlyProduct())
            }
        }
    }

    /**
     * Called once the purchase check answers: with a purchase confirmed the app is marked premium
     * and the screen, which has nothing left to sell, closes.
     */
    fun updateUI(isPremium: Boolean) {
        // A false result leaves the screen open and changes nothing.
        if (!isPremium) return
        // If there is no context, marking premium is skipped, but the dismissal below still runs
        // as long as the fragment is added.
        context?.setPremium(true)
        // The isAdded check keeps a detached fragment from being dismissed. The state-loss variant
        // avoids the exception that plain dismiss throws once the host has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }
}
