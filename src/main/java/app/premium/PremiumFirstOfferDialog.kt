/*
 * Shows a full-screen premium offer dialog. PremiumScreenActions wires its plan, continue and
 * other buttons and its prices, and purchase restore goes through the activity-scoped
 * PremiumViewModel2. A dialog is marked as showing in AdUtils from onCreateView until
 * onDestroyView. When sourceScreen is non-empty, it logs a view event in onViewCreated and a
 * back-press event on cancel, each named with that prefix. Above API 34 it turns on edge-to-edge
 * and passes the root to ActivityUtils for insets.
 */
package app.premium

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ads.AdUtils
import app.azan.EventLogger
import app.billing3.PremiumViewModel2
import dagger.hilt.android.AndroidEntryPoint
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.LayoutPremiumFirstOfferBinding
import javax.inject.Inject
import app.notify.TinyDB
import util.ActivityUtils

@AndroidEntryPoint
class PremiumFirstOfferDialog : DialogFragment() {

    /**
     * Scoped to the host activity, so restorePurchases below runs on the same PremiumViewModel2
     * instance the activity holds, not on one tied to this dialog.
     */
    val viewModel by activityViewModels<PremiumViewModel2>()
    var binding: LayoutPremiumFirstOfferBinding? = null

    @Inject
    lateinit var tinyDB: TinyDB

    /**
     * Prefix for the analytics event names; null or empty skips both events.
     */
    var sourceScreen: String? = null
    var dialogStyle = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PremiumScreenDialogOffer)
    }

    /**
     * onCancel runs on back press or a touch outside, not on dismiss(), so the close button logs
     * no backpress event. With sourceScreen "home" the event is home_Premium_Screen_31_backpress.
     */
    override fun onCancel(dialog: DialogInterface) {
        sourceScreen?.takeIf { it.isNotEmpty() }?.let {
            EventLogger.logEvent("${it}_Premium_Screen_31_backpress", "${it}_Premium_Screen_31_backpress")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = LayoutPremiumFirstOfferBinding.inflate(inflater, container, false)
        // Strictly above API 34 (Upside Down Cake), so API 35 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.let {
                it.enableEdgeToEdge()
            }
            binding?.let {
                it.root.let { cl ->
                    if (cl != null) {
                        activity?.let { act ->
                            ActivityUtils.applyWindowInsets(act, cl)
                        }
                    }
                }
            }
        }

        // Paired with the false call in onDestroyView, so the flag stays set exactly while this
        // dialog's view exists.
        context?.let { AdUtils.setDialogShowing(it, true) }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sourceScreen?.takeIf { it.isNotEmpty() }?.let {
            EventLogger.logEvent("${it}_Premium_Screen_31_std", "${it}_Premium_Screen_31_std")
        }
        dialog?.window?.statusBarColor =
            ContextCompat.getColor(view.context, R.color.whitetoblack)

        // The plans, continue, info, terms, restore and close buttons get their click roles and
        // the plans their prices (PremiumScreenActions' setup step).
        ActivityUtils.withActivity(this, PremiumScreenActions(this, 0))

        ActivityUtils.launchWithLifecycle(this) {
            binding?.apply {
                cancelPremium.setOnClickListener { dismiss() }

                textRestore.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.restorePurchases()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { AdUtils.setDialogShowing(it, false) }
    }


}
