/*
 * Fragment that shows the home slider native ad, loading it through the injected AdManager when
 * none is loaded and showing the cached one otherwise. Hilt injection is wired by hand: onAttach
 * builds a component context wrapper, then injects once through the generated component, which is
 * created lazily under a lock. getContext and onGetLayoutInflater hand out that wrapper so views
 * and view models resolve against the fragment component. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package home.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.ads.AdPlacement
import app.billing3.OnDemandViewModel
import app.ads.AdManager
import app.settings.PromoBannerViewModel
import app.ads.loadNativeAd
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import free.alquran.holyquran.databinding.FragmentNativeAdBinding
import javax.inject.Inject

class NativeAdFragment : Fragment(), GeneratedComponentManager<Any> {

    @Inject
    lateinit var nativeAdsManager: AdManager

    private val onDemandViewModel: OnDemandViewModel by activityViewModels()
    private val viewModel: PromoBannerViewModel by activityViewModels()
    private var binding: FragmentNativeAdBinding? = null

    private var componentContext: ContextWrapper? = null
    private var contextInjected = false
    private var injected = false

    private val componentLock = Any()
    @Volatile private var componentManager: FragmentComponentManager? = null

    /**
     * Double-checked locking: the volatile field plus the lock ensure only one
     * FragmentComponentManager is created even if threads race.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        val ctx = super.getContext()
        // Returns null when there is no base context, unless contextInjected was already set by
        // initComponentContext.
        if (ctx == null && !contextInjected) return null
        initComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectOnce() {
        if (injected) return
        // The flag is set before injecting, so a later call from either onAttach overload does not
        // inject again.
        injected = true
        (generatedComponent() as NativeAdFragmentInjector).injectNativeAdFragment(this)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val ctx = componentContext
        // Guards against reattaching to a different activity, since the wrapper built earlier
        // stays bound to the first one.
        Preconditions.checkState(
            ctx == null || FragmentComponentManager.findActivity(ctx) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectOnce()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectOnce()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNativeAdBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context that wraps the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment holds no views after they are destroyed; initAds treats null as
        // nothing to show.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAds()
    }

    fun initAds() {
        val binding = binding
        if (binding != null) {
            val adMobNativeView = binding.nativeLay.adMobNativeView
            val placement = AdPlacement.HOME_SLIDER_NATIVE
            // Loads only when the placement has no ad ready; otherwise it reuses the loaded ad
            // instead of requesting another.
            if (!nativeAdsManager.isAdLoaded(placement)) {
                nativeAdsManager.loadNativeAd(viewLifecycleOwner, placement, adMobNativeView, null, {}, null, {})
            } else {
                nativeAdsManager.showAd(placement, adMobNativeView)
            }
        }
        Log.d("cvrrr", "CleanFirstFragment setupViewPagerNew native inflated")
    }
}
