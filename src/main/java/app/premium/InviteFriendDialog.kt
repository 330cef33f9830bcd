/*
 * Shows the invite-a-friend premium screen as a dialog fragment that also serves as its own Hilt
 * component holder. Android calls onAttach, onCreate, onCreateView and onViewCreated in that
 * order. Attach builds the wrapped context and requests the component, onCreateView checks every
 * required view and fills binding, and onViewCreated wires clicks, analytics, title styling and
 * the referral-count observer. The PremiumViewModel2 is shared with the host activity.
 * InviteLambda callbacks read binding and progressDialog from this fragment to update the progress
 * ring and close the wait indicator, and binding exists only from onCreateView to onDestroyView.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import app.analytics.sendAnalytics
import app.billing3.PremiumViewModel2
import dagger.hilt.internal.Preconditions
import androidx.core.content.ContextCompat
import app.dialogs.FunctionObserver
import app.display.ActivityUtils
import app.util2.AppUtils
import app.hilt.internal.GeneratedComponentManager
import app.hilt.lifecycle.ViewModelFactories
import app.hilt.managers.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.quran.qari.InviteFriendBinding
import app.ui.helpers.UiHelper
import app.views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.kaopiz.kprogresshud.KProgressHUD
import free.alquran.holyquran.R
import app.hilt.fix.ContextFix

class InviteFriendDialog() : DialogFragment(), GeneratedComponentManager {
    /**
     * Context handed out by getContext; built once in ensureContext from the base context and this
     * fragment, and kept after that.
     */
    private var contextWrapper: ComponentContextWrapper? = null
    /**
     * Set from ContextFix in ensureContext; when true, getContext still returns the wrapper after
     * the base context is gone instead of returning null.
     */
    private var contextReady = false
    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * Shared by both onAttach overloads so the component request runs only on the first attach.
     */
    private var injected = false
    /**
     * Scoped to the host activity, so this dialog, InviteLambda and other fragments of that
     * activity all work with the same repository.
     */
    val viewModel: PremiumViewModel2 by activityViewModels()
    /**
     * Optional analytics parameter; it must be set before onViewCreated, or no view event is sent.
     */
    var screenValue: String? = null
    /**
     * Non-null from the end of onCreateView until onDestroyView; InviteLambda checks it for null
     * before touching views.
     */
    var binding: InviteFriendBinding? = null
    /**
     * Wait indicator created by InviteLambda kind 2; dismissProgress closes and clears it.
     */
    var progressDialog: KProgressHUD? = null

    /**
     * Double-checked creation: the volatile field plus the lock ensure one FragmentComponentManager even
     * if several threads ask at once.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The !! holds because the block above always leaves the field set.
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only while the base context is missing and ContextFix has not set contextReady;
     * otherwise every caller gets the component wrapper, not the raw base context.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureContext()
        return contextWrapper
    }

    /**
     * Passes this fragment and the default factory to ViewModelFactories.wrap, and the result
     * becomes the factory for this fragment's view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        return ViewModelFactories.wrap(
            this, super.defaultViewModelProviderFactory
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper must exist before the component is requested, since later getContext calls
        // return it.
        ensureContext()
        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the component is not an InviteFriendComponent;
            // the result is not kept.
            generatedComponent() as InviteFriendComponent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it is done in onCreate.
        setStyle(STYLE_NORMAL, R.style.PremiumScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialogfragment_invitefriend, container, false)
        // id always holds the view being looked up, so when one is missing the exception below
        // names exactly that view; for example, if btn_help is absent, the message ends with the
        // resource name of btn_help.
        var id = R.id.btn_close
        val closeButton: ImageView? = ViewFinder.findChild(view, id) as ImageView?
        if (closeButton != null) {
            id = R.id.btn_help
            val helpButton: LottieAnimationView? =
                ViewFinder.findChild(view, id) as LottieAnimationView?
            if (helpButton != null) {
                id = R.id.btn_invite
                val inviteButton: TextView? =
                    ViewFinder.findChild(view, id) as TextView?
                if (inviteButton != null) {
                    id = R.id.btn_purchase
                    val purchaseButton: TextView? =
                        ViewFinder.findChild(view, id) as TextView?
                    if (purchaseButton != null) {
                        id = R.id.circular_progress
                        val circularProgress: CircularProgressIndicator? =
                            ViewFinder.findChild(view, id) as CircularProgressIndicator?
                        if (circularProgress != null) {
                            id = R.id.imageView4
                            // imageView4, imageView5, sfl_invite and textView11 are only checked
                            // for presence and are not kept in the binding.
                            if ((ViewFinder.findChild(view, id) as ImageView?) != null) {
                                id = R.id.imageView5
                                if ((ViewFinder.findChild(view, id) as ImageView?) != null) {
                                    id = R.id.sfl_invite
                                    if ((ViewFinder.findChild(view, id) as ShimmerFrameLayout?) != null) {
                                        id = R.id.textView11
                                        if ((ViewFinder.findChild(view, id) as TextView?) != null) {
                                            id = R.id.txt_premium_mid
                                            val txtPremiumMid: TextView? =
                                                ViewFinder.findChild(view, id) as TextView?
                                            if (txtPremiumMid != null) {
                                                id = R.id.txt_progresspro
                                                val txtProgress: TextView? =
                                                    ViewFinder.findChild(view, id) as TextView?
                                                if (txtProgress != null) {
                                                    // Binding fields are used under their own names:
                                                    // database is the root, host the close button,
                                                    // mapHolder the help animation, savedState the
                                                    // invite button, callbacks the purchase button,
                                                    // pending the progress ring, mapCallback the middle
                                                    // title and mapFragment the progress text.
                                                    val views = InviteFriendBinding()
                                                    views.database = view as ConstraintLayout
                                                    views.host = closeButton
                                                    views.mapHolder = helpButton
                                                    views.savedState = inviteButton
                                                    views.callbacks = purchaseButton
                                                    views.pending = circularProgress
                                                    views.mapCallback = txtPremiumMid
                                                    views.mapFragment = txtProgress
                                                    binding = views
                                                    // On API levels above 34 the close button is moved
                                                    // below the status bar; for example, a status bar
                                                    // height of 63 px gives a top margin of 83 px. If no
                                                    // activity is attached, the margins stay as they
                                                    // are, but the params are still reapplied.
                                                    if (Build.VERSION.SDK_INT > 34) {
                                                        val layoutParams =
                                                            closeButton.layoutParams as ViewGroup.MarginLayoutParams
                                                        val statusBarHeight: Int? =
                                                            activity?.let { ActivityUtils.statusBarHeight(it) }
                                                        if (statusBarHeight != null) {
                                                            layoutParams.setMargins(
                                                                0,
                                                                statusBarHeight + 20,
                                                                0,
                                                                0
                                                            )
                                                        }
                                                        binding?.let {
                                                            (it.host as ImageView).setLayoutParams(layoutParams)
                                                        }
                                                    }
                                                    binding?.let {
                                                        val rootLayout: ConstraintLayout? =
                                                            it.database as ConstraintLayout?
                                                        if (rootLayout != null) {
                                                            // The root is passed to applySystemBarInsets
                                                            // together with the host activity; this step is
                                                            // skipped when the fragment has no activity.
                                                            activity?.let { activity ->
                                                                ActivityUtils.applySystemBarInsets(activity, rootLayout)
                                                            }
                                                        }

                                                    }
                                                    // Returns the same root that was inflated, now held
                                                    // by the binding.
                                                    return binding!!.database as ConstraintLayout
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

        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(id)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that arrive after this, such as InviteLambda kind 0, find null and skip their
        // view updates.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater with a ComponentContextWrapper gives views inflated by this
        // fragment the wrapped context instead of the plain one.
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    override fun onPause() {
        super.onPause()
        // Closes a wait indicator that the invite flow left showing whenever the dialog is paused.
        dismissProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing if onCreateView did not set the binding.
        binding?.let { views ->
            val titleView = views.mapCallback as TextView
            screenValue?.let {
                // The view event is sent with screenValue as its parameter, and only when
                // screenValue was set.
                sendAnalytics("View_InviteScreen", it)
            }
            // The colour is set on the dialog's own window, which is separate from the activity's
            // window.
            dialog?.window?.statusBarColor = ContextCompat.getColor(
                view.context, R.color.invitedlg_back
            )
            (views.host as ImageView).setOnClickListener(PremiumDialogClickListener(this, 0))
            (views.mapHolder as LottieAnimationView).setOnClickListener(PremiumDialogClickListener(this, 1))
            (views.callbacks as TextView).setOnClickListener(PremiumDialogClickListener(this, 2))
            // Observed with the view lifecycle owner, so referral counts stop arriving at
            // onDestroyView; each RewardModel goes to InviteLambda kind 0. The buttons get
            // separate listener codes: close 0, help 1, purchase 2, invite 3.
            viewModel.repository.referralEvents.observe(
                getViewLifecycleOwner(), FunctionObserver(InviteLambda(this, 0))
            )
            (views.savedState as TextView).setOnClickListener(PremiumDialogClickListener(this, 3))
            try {
                // The span offsets are fixed character positions in the English string, so styling
                // is applied only when the saved language is "en"; other languages keep the
                // layout's text.
                if (UiHelper.getSavedLanguage(viewModel.repository.preferences) == "en") {
                    val spannableString: SpannableString =
                        SpannableString(getString(R.string.unlockfree_sub_updated))
                    // Colour and bold fixed parts of the English text
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(titleView.context, R.color.golden)),
                        29,
                        37,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Ends are exclusive: characters 29 to 36 are golden, 20 to 36 are bold and 59
                    // to 66 are bold, so the coloured part is also the tail of the first bold
                    // part.
                    val style: Int = Typeface.BOLD
                    spannableString.setSpan(
                        StyleSpan(style),
                        20,
                        37,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        StyleSpan(style),
                        59,
                        67,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    titleView.setText(spannableString)
                }

            } catch (exception: Exception) {
                // If the string is shorter than 67 characters, setSpan throws and the title keeps
                // its original text; the error is only printed.
                exception.printStackTrace()
            }
        }

    }

    /**
     * Closes and forgets the indicator only while it is showing; an indicator that exists but is
     * hidden is left as it is. Called from onPause and from InviteLambda kinds 3 and 4.
     */
    fun dismissProgress() {
        progressDialog?.let { hud ->
            if (hud.isShowing) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Runs from both onAttach overloads and from getContext; the null check makes it build the
     * wrapper once, so ContextFix is consulted only on that first call.
     */
    private fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentContextWrapper(super.getContext(), this)
            contextReady = ContextFix.isFragmentContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A repeated attach must reach the same activity the wrapper already points at, or this
        // throws IllegalStateException; a fresh fragment passes because the wrapper is still null.
        Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        // Same one-time guard as in the Context overload, so when both overloads run, the
        // component is requested only once.
        if (!injected) {
            injected = true
            generatedComponent() as InviteFriendComponent
        }
    }
}
