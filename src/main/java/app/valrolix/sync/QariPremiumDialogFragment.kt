/*
 * Shows a dialog that offers one reciter, taken from the arguments, for unlocking by watching a
 * rewarded ad, and performs the unlock once the reward arrives. The view comes from
 * LayoutQariPremiumBinding and is filled with the reciter's picture and name, and both buttons get
 * callbacks that capture this fragment. PremiumClickAction drives the ad steps by calling back
 * into showRewardAdOrMessage and initAds. initAds marks the reciter premium through the
 * activity-scoped QariViewModel and then passes the reciter to the list dialog's listener. The
 * fragment also keeps a lazily built component manager and a wrapped context, plus a companion
 * flag that tracks whether a dialog of this type is on screen.
 */
package app.valrolix.sync

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.LayoutQariPremiumBinding
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import app.ads.AdManager
import app.ads.AdPlacement
import app.azan.AndroidApiHelper
import app.core.ActivityUtils
import app.util.AppUtils
import dagger.hilt.internal.Preconditions
import app.util.ViewModelFactoryWrapper
import app.core.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.core.GeneratedComponentOwner
import app.di.ModuleComponent
import app.premium.QariSelectDialogFragment
import app.premium.QariItemViewHolder
import app.premium.CalcDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.io.Serializable

class QariPremiumDialogFragment : DialogFragment(), GeneratedComponentOwner {

    /**
     * Set from the arguments in onViewCreated; the unlock steps read it with !!, so they depend on
     * a reciter argument being present.
     */
    var selectedQari: QariNamesNode? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may arrive later
     * read it with null checks.
     */
    var binding: LayoutQariPremiumBinding? = null

    /**
     * Holds the list dialog and item holder that selectQari reports to; once it is cleared in
     * onDestroyView, selectQari does nothing.
     */
    var rewardedAd: CalcDialog? = null

    val viewModel: QariViewModel by activityViewModels()

    @Volatile
    private var appComponentManager: FragmentComponentManager? = null

    private val appComponentManagerLock = Any()

    private var appDisableContextFix: Boolean = false

    private var appContext: ComponentContextWrapper? = null

    private var inject: Boolean = false

    private var isResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    /**
     * Uses double-checked locking: the unlocked read covers the usual case, and the second check
     * inside the lock stops two threads from each creating a manager.
     */
    override fun generatedComponent(): Any =
        (appComponentManager ?: synchronized (appComponentManagerLock) {
            appComponentManager ?: FragmentComponentManager(this).also {
                appComponentManager = it
            }
        }).generatedComponent()

    /**
     * Returns null before attachment unless AppUtils disabled the fix; otherwise returns the
     * wrapper around the base context and creates it on the first call.
     */
    override fun getContext(): Context? =
        if (super.getContext() == null && !appDisableContextFix) {
            null
        } else {
            initializeComponentContext()
            appContext
        }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.wrap(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Rejects reattachment to a different activity: if a wrapper already exists, its activity must
     * be the new one, or checkState throws with the message below.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper: ComponentContextWrapper? = appContext
        var sameContext = true
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameContext = false
        }
        Preconditions.checkState(
            sameContext,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!inject) {
            inject = true
            (generatedComponent() as ModuleComponent).let {  }
        }
    }

    /**
     * Inflates with no parent and without attaching, and keeps the binding so the button callbacks
     * and ad steps can reach the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LayoutQariPremiumBinding.inflate(
        inflater,
        null,
        false
    ).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // From API 33 the argument is read through AndroidApiHelper; older releases use the
        // deprecated getSerializable with ARG_QARI, where a value of another type becomes null.
        val arg = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) AndroidApiHelper.getQariArg(args) as QariNamesNode? else @Suppress("DEPRECATION") (args.getSerializable(
                ARG_QARI
            ) as? QariNamesNode)
        }

        selectedQari = arg

        val views = binding ?: return

        // The picture loads only when a reciter is present. Ids 2 to 20 each have their own
        // drawable, and any other id, such as 1 or 21, falls to the else branch.
        view.context?.takeIf { selectedQari != null }?.let { ctx ->
            Glide.with(ctx).load(
                ContextCompat.getDrawable(
                    ctx,
                    when (selectedQari?.id) {
                        2 -> R.drawable.abdur_rahman_al_ossi_hd
                        3 -> R.drawable.ahmad_bin_ali_al_ajmy_hd
                        4 -> R.drawable.ali_abdur_rahman_al_huthaify_hd
                        5 -> R.drawable.khaled_alqahtany_hd
                        6 -> R.drawable.mishary_rashid_hd
                        7 -> R.drawable.saud_ashuraym_hd
                        8 -> R.drawable.saad_alghamdi_hd
                        9 -> R.drawable.mahir_almaeqli_hd
                        10 -> R.drawable.yaseer_aldoseri_hd
                        11 -> R.drawable.abdul_basit_abdus_samad_hd
                        12 -> R.drawable.abdullah_aljuhany_hd
                        13 -> R.drawable.abdulmohsen_al_qasim_hd
                        14 -> R.drawable.imam_bander_baleelah_hd
                        15 -> R.drawable.khalid_almuhanna_hd
                        16 -> R.drawable.sadaqat_ali_hd
                        17 -> R.drawable.salah_ibn_mohammed_al_budair_hd
                        18 -> R.drawable.saleh_alhabdan_hd
                        19 -> R.drawable.noreen_muhammad_sadiq_hd
                        20 -> R.drawable.siddique_alminshavi_hd
                        else -> R.drawable.abdul_rahman_al_sudais_hd
                    }
                )
            ).into(views.qariImage)
        }

        views.tvQariName.text = selectedQari?.name ?: ""

        val continueButton = views.btnContinue
        continueButton.setOnClickListener(ClickListenerAdapter(ViewCallback(5, view, this), 19))

        val watchAdButton = views.btnWatchAdToUnlock
        watchAdButton.setOnClickListener(ClickListenerAdapter(BindingCallback(this, view, views, 4), 19))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rewardedAd = null
        binding = null
    }

    override fun onDetach() {
        isShowing = false
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inf = super.onGetLayoutInflater(savedInstanceState)
        return inf.cloneInContext(ComponentContextWrapper(inf, this))
    }

    override fun onPause() {
        isShowing = false
        // Records the pause so the next showRewardAdOrMessage call shows nothing.
        isPaused = true
        super.onPause()
    }


    override fun onResume() {
        isShowing = true
        super.onResume()
    }

    override fun onStart() {
        isShowing = true
        super.onStart()
    }

    override fun onStop() {
        isShowing = false
        super.onStop()
    }

    private var isPaused = false

    /**
     * Shows the ad through PremiumClickAction kind 2 when one is ready; otherwise, if the dialog
     * is showing, it shows a not-loaded alert. A pause since the last call suppresses both
     * outcomes once, because isPaused is reset at the end in every case. For example, after
     * onPause, then onResume, then this call, nothing is shown and isPaused is false again, so the
     * next call acts normally.
     */
    fun showRewardAdOrMessage() {
        if (!isPaused) {
            if (AdManager.canShowAd(AdPlacement.RECITER_REWARD)) {
                ActivityUtils.whenActivityReady(this, PremiumClickAction(this, 2))
                binding?.textViewAdUnlock?.text = getString(R.string.watch_ad_to_unlock)
            } else if (isShowing) {
                binding?.textViewAdUnlock?.text = getString(R.string.watch_ad_to_unlock)
                AlertDialog.Builder(binding?.textViewAdUnlock?.context)
                    .setMessage(getString(R.string.ad_is_not_loaded_yet_please_try_again))
                    .setPositiveButton(getString(R.string.ok_), DismissOnClickListener(0))
                    .create().show()
            }
        }
        isPaused = false
    }

    companion object {
        const val ARG_QARI = "arg_qari"

        /**
         * Companion field shared by every instance. onAttach(Context), onStart and onResume set
         * it, and onPause, onStop, onDetach and onDismiss clear it, so it reflects the latest of
         * these callbacks from any instance.
         */
        @JvmField
        var isShowing: Boolean = false
    }

    /**
     * Sets isShowing before attaching, then creates the wrapped context and makes the one-time
     * component lookup guarded by inject.
     */
    override fun onAttach(context: Context) {
        isShowing = true
        super.onAttach(context)
        initializeComponentContext()

        if (!inject) {
            inject = true
            (generatedComponent() as ModuleComponent).let {
            }
        }
    }

    /**
     * NonCancellable lets loadAd run to its end even if the lifecycle-scope coroutine that called
     * it is cancelled.
     */
    internal suspend fun initAds() = withContext(NonCancellable) {
        loadAd()
    }

    /**
     * Reports the unlocked reciter to the list dialog's listener after resetting the item holder,
     * and only when a listener is set.
     */
    private suspend fun selectQari() {
        val holder = rewardedAd ?: return
        val qari = selectedQari!!
        val listener = holder.selectDialog.listener
        if (listener != null) {
            holder.itemHolder.reset()
            listener.onQariSelected(qari)
        }
        // The reciter list closes once the reciter is unlocked, as it does after a tap on a free
        // reciter; this dialog, shown on the list's child fragment manager, closes with it.
        if (holder.selectDialog.isAdded) holder.selectDialog.dismissAllowingStateLoss()
    }

    /**
     * Creates the wrapper only once, so the base context present at the first call is the one
     * kept.
     */
    private fun initializeComponentContext() {
        if (appContext == null) {
            appContext = ComponentContextWrapper(super.getContext(), this)
            appDisableContextFix = AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    /**
     * Starts the premium update, PremiumClickAction kind 4, through whenActivityReady, then
     * switches to the main thread for selectQari, which works with dialogs and views.
     */
    private suspend fun loadAd() {
        ActivityUtils.whenActivityReady(this, PremiumClickAction(this, 4))
        withContext(Dispatchers.Main) {
            selectQari()
        }
    }
}
