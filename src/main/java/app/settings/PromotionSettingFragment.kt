/*
 * Shows a promotion banner whose title and subtitle come from the remote values held by an
 * injected CityManager. The fragment sets up its own Hilt injection: a lazily built
 * FragmentComponentManager supplies the component, and a ComponentContextWrapper wraps both the
 * context and the layout inflater so lookups resolve through that component. Either onAttach
 * overload first builds the wrapper and then injects the repository, so repository is ready before
 * onViewCreated reads it. onCreateView checks every required child view and throws naming the
 * first one missing, and onDestroyView drops the binding it creates.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import free.alquran.holyquran.R
import app.azan.CityManager
import app.billing3.OnDemandViewModel
import app.di.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.outline.GlyphTable
import free.alquran.holyquran.databinding.FragmentPromotionSettingBinding
import app.util2.AppUtils
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.contextfix.FragmentContextFix
import app.welvira.HijriDialogBinding

/**
 * Acts as its own component holder, so generatedComponent() is the entry point for injecting this
 * fragment.
 */
class PromotionSettingFragment : Fragment(), GeneratedComponentManager<Any?> {
    /**
     * Assigned only by injectDependencies during onAttach; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: CityManager
    private var componentContext: ComponentContextWrapper? = null
    /**
     * Volatile so a thread in the unlocked first check of generatedComponent sees a fully
     * constructed manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Holds the FragmentContextFix result taken when the wrapper is built; getContext returns null
     * only when the base context is null and this is false.
     */
    private var injected = false
    private var binding: HijriDialogBinding? = null
    /**
     * Keeps injection to a single run even though both onAttach overloads call injectDependencies.
     */
    private var injectionDone = false
    private val settingsViewModel: OnDemandViewModel by activityViewModels()
    private val promotionViewModel: PromoBannerViewModel by activityViewModels()

    /**
     * Double-checked locking creates the manager at most once; the lock is only taken while it is
     * still null.
     */
    override fun generatedComponent(): Any? {
        if (this.componentManager == null) {
            synchronized(componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    /**
     * Returns the wrapper instead of the raw host context, so callers resolve through the
     * fragment's component.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !injected) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    /**
     * Wraps the default factory so view models requested from this fragment can be built by Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Builds the wrapper only on the first call; later calls, such as a second onAttach, keep the
     * existing one.
     */
    private fun initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext =
                ComponentContextWrapper(super.getContext(), this)
            injected = FragmentContextFix.isFragmentContextFixDisabled(super.getContext())
        }
    }

    /**
     * Pulls cityManager out of the generated component and stores it in repository.
     */
    private fun injectDependencies() {
        if (!injectionDone) {
            injectionDone = true
            repository = (generatedComponent() as PromotionSettingFragmentInjector as app.di.ModuleComponent)
                .module.cityManager.get()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_promotion_setting, container, false)

        // Updated before each lookup, so when a lookup fails the throw below can report exactly
        // which id was missing.
        var missingId = R.id.ivClose
        run {
            // return@run leaves the block at the first missing view and falls through to the
            // exception.
            val ivClose = GlyphTable.findChildViewById(root, missingId) as ImageView? ?: return@run
            missingId = R.id.ivImg
            GlyphTable.findChildViewById(root, missingId) as ImageView? ?: return@run
            missingId = R.id.ivImgStar
            GlyphTable.findChildViewById(root, missingId) as ImageView? ?: return@run
            missingId = R.id.llPromotion
            GlyphTable.findChildViewById(root, missingId) as LinearLayout? ?: return@run
            missingId = R.id.promotionBanner
            val layoutRoot = GlyphTable.findChildViewById(root, missingId) as CardView? ?: return@run
            missingId = R.id.textView22
            val tvTitle = GlyphTable.findChildViewById(root, missingId) as TextView? ?: return@run
            missingId = R.id.textView25
            val tvSubtitle = GlyphTable.findChildViewById(root, missingId) as TextView? ?: return@run
            missingId = R.id.tvTry
            GlyphTable.findChildViewById(root, missingId) as TextView? ?: return@run

            // Keeps five of the views; the other looked-up views are only required to exist.
            binding = HijriDialogBinding(
                root as RelativeLayout,
                ivClose,
                layoutRoot,
                tvTitle,
                tvSubtitle
            )
            // Non-local return from the inline run block, so the throw below is reached only when
            // a view is missing.
            return root
        }
        // Turns the numeric id into its resource name, so the message reads like "...:id/ivImg".
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the destroyed view hierarchy is not held while the
        // fragment lives on.
        binding = null
    }

    /**
     * Clones the inflater into a wrapped context so views inflated here see the same component as
     * getContext.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        return original.cloneInContext(ComponentContextWrapper(original, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both texts must be non-empty; otherwise the banner keeps the title and subtitle from the
        // layout.
        if ("${repository.getRemoteValues()?.settingPromotionData?.title}" != "" &&
            "${repository.getRemoteValues()?.settingPromotionData?.subTitle}" != ""
        ) {
            binding?.textView22?.text ="${repository.getRemoteValues()?.settingPromotionData?.title}"
            binding?.textView25?.text ="${repository.getRemoteValues()?.settingPromotionData?.subTitle}"
        }


        // Clicks go through the private handlers below, so both listeners die with the views when
        // binding is cleared.
        binding?.ivClose?.setOnClickListener { onCloseClicked() }
        binding?.promotionBanner?.setOnClickListener { onPromotionClicked() }
    }

    private fun onCloseClicked() {
    }

    private fun onPromotionClicked() {
    }

    /**
     * Older Activity overload; the check throws IllegalStateException if a retained fragment is
     * re-attached to a different activity than its wrapper was built from.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectDependencies()
    }

}
