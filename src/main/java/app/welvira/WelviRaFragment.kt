/*
 * Shows the reading-options screen as a full dialog and turns its layout into a
 * LayoutReadingOptionsBinding. It attaches click and switch listeners that carry numeric codes.
 * Dependency injection is supported by a context wrapper built once per instance, a component
 * manager created lazily under a lock, and a wrapped view-model factory. When the fragment is
 * attached, onAttach builds the wrapper and marks injection as done. onCreateView then either
 * builds the binding or throws an exception naming the first missing view, and onViewCreated logs
 * an event, starts a coroutine tied to the view and wires listeners from the binding.
 * onDestroyView releases the binding and the holder, and clears the holder fragment's
 * pendingDialog.
 */
package app.welvira

import app.azan.EventLogger
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.internal.Preconditions
import com.facebook.shimmer.ShimmerFrameLayout
import app.context.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import free.alquran.holyquran.databinding.LayoutReadingOptionsBinding
import free.alquran.holyquran.R
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import reading.flows.FragmentHolder
import app.settings2.SettingsViewModel
import app.util.AppUtils
import app.util5.ViewModelFactoryWrapper
import androidx.viewbinding.ViewBindings

class WelviRaFragment :
    DialogFragment(),
    GeneratedComponentManager<Any> {
    /**
     * Created once by initializeContext, then returned by getContext in place of the host context;
     * it stays set for the life of this instance.
     */
    var contextWrapper: ComponentContextWrapper? = null
    /**
     * Copied from AppUtils.isFragmentContextFixDisabled when the wrapper is first built. When
     * true, getContext keeps returning the wrapper even after the base context has become null.
     */
    var contextReady = false

    /**
     * Volatile, so the unlocked first check in generatedComponent sees a manager that another
     * thread has fully assigned.
     */
    @Volatile
    var componentCache: FragmentComponentManager? = null
    val componentLock = Object()
    /**
     * Shared by both onAttach overloads, so the component lookup runs once per instance even
     * though both overloads run during one attach.
     */
    var injected = false

    /**
     * Non-null only from a successful onCreateView until onDestroyView. onViewCreated reads it
     * through let, so a null binding means no listeners are attached.
     */
    var binding: LayoutReadingOptionsBinding? = null

    /**
     * Released in onDestroyView, together with its fragment's pendingDialog, so that screen no
     * longer points at this dialog.
     */
    var fragmentHolder: FragmentHolder? = null

    /** The reading screen's name for [fragmentHolder]. */
    var listenerHolder: FragmentHolder?
        get() = fragmentHolder
        set(value) {
            fragmentHolder = value
        }
    var suppressed = false

    /**
     * Resolved lazily through the overridden defaultViewModelProviderFactory below, so the first
     * access should come after attach.
     */
    val viewModel: SettingsViewModel by viewModels()

    /**
     * Double-checked locking. The outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentCache == null) {
            synchronized(componentLock) {
                if (componentCache == null) {
                    componentCache = FragmentComponentManager(this)
                }
            }
        }
        // Both paths above leave componentCache assigned, so the force-unwrap reads the manager
        // created under the lock.
        return componentCache!!.generatedComponent()
    }

    /**
     * Returns null only while the base context is null and contextReady is false. In every other
     * case it makes sure the wrapper exists and returns it, never the raw host context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initializeContext()
        return contextWrapper
    }

    /**
     * Every view model created through the default factory, including viewModel above, passes
     * through ViewModelFactoryWrapper with this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.wrap(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        // The AndroidX super call also invokes onAttach(Activity) below when a host activity
        // exists. That overload therefore runs first, builds the wrapper and sets injected, so the
        // two steps after this call find their work already done.
        super.onAttach(context)
        initializeContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ComponentEntryPoint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the
        // LockOrientationScreenDialog theme to take effect.
        setStyle(STYLE_NORMAL, R.style.LockOrientationScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container.
        val view = inflater.inflate(R.layout.layout_reading_options, container, false)
        // Id of the view being looked up; reported when it is missing from the layout.
        var missingId = R.id.autoScrollDotView
        // Before each lookup, missingId is set to the ID about to be searched, so a failed lookup
        // leaves that ID behind when ?: return@run exits early. The success path returns root from
        // inside run, so the code after the block is reached only when a view is missing. For
        // example, if layout_vibration is absent, the exception names that resource.
        run {
            val autoScrollDotView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.autoScrollInfoView
            val autoScrollInfoView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.autoScrollShimmer
            val autoScrollShimmer = ViewBindings.findChildViewById(view, missingId) as ShimmerFrameLayout? ?: return@run
            // This lookup neither updates missingId nor has a fallback, so a missing btm does not
            // stop binding, and its result is discarded.
            ViewBindings.findChildViewById(view, R.id.btm) as ConstraintLayout?
            missingId = R.id.btn_dismiss
            val btnDismiss = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.buttonApplyChanges
            val buttonApplyChanges = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.iconBrightnessImage
            // The icon, scroll-container, subtitle and title lookups are presence checks only. A
            // missing one aborts binding, but none of them is passed to the binding.
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iconImage
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iconImageAutoScroll
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iconImageLock
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iconImageVerticalScroll
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iconImageVibration
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.imgNew
            val imgNew = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.layoutAutoScrolling
            val layoutAutoScrolling = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_dark_mode
            val layoutDarkMode = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_lock_orientation
            val layoutLockOrientation = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_screen_brightness
            val layoutScreenBrightness = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_vertical_scroll
            val layoutVerticalScroll = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_vibration
            val layoutVibration = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.nestedScroll
            ViewBindings.findChildViewById(view, missingId) as NestedScrollView? ?: return@run
            missingId = R.id.screenBrightnessDotView
            val screenBrightnessDotView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.subTextAutoScrolling
            val subTextAutoScrolling = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.subTextBrightness
            val subTextBrightness = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.subTextDarkMode
            val subTextDarkMode = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.subTextLock
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.subTextVerticalScroll
            val subTextVerticalScroll = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.subTextVibration
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.switchToggleAutoScrolling
            val switchToggleAutoScrolling = ViewBindings.findChildViewById(view, missingId) as SwitchCompat? ?: return@run
            missingId = R.id.switchToggleLockOrientation
            val switchToggleLockOrientation = ViewBindings.findChildViewById(view, missingId) as SwitchCompat? ?: return@run
            missingId = R.id.switchToggleVerticalScroll
            val switchToggleVerticalScroll = ViewBindings.findChildViewById(view, missingId) as SwitchCompat? ?: return@run
            missingId = R.id.switchToggleVibration
            val switchToggleVibration = ViewBindings.findChildViewById(view, missingId) as SwitchCompat? ?: return@run
            missingId = R.id.switchToogleBrightness
            val switchToogleBrightness = ViewBindings.findChildViewById(view, missingId) as SwitchCompat? ?: return@run
            missingId = R.id.switchToogleDarkMode
            val switchToogleDarkMode = ViewBindings.findChildViewById(view, missingId) as SwitchCompat? ?: return@run
            missingId = R.id.textView
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.titleBrightnessText
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.titleText
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.titleTextAutoScroll
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.titleTextLock
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.titleTextVerticalScroll
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.titleTextVibration
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run

            // The root is cast to RelativeLayout, so a layout with a different root type throws
            // ClassCastException here.
            val root = view as RelativeLayout
            // The binding is stored before root is returned so that onViewCreated, which runs
            // next, can reach the views through it.
            binding =
                LayoutReadingOptionsBinding(
                    root,
                    autoScrollDotView,
                    autoScrollInfoView,
                    autoScrollShimmer,
                    btnDismiss,
                    buttonApplyChanges,
                    imgNew,
                    layoutAutoScrolling,
                    layoutDarkMode,
                    layoutLockOrientation,
                    layoutScreenBrightness,
                    layoutVerticalScroll,
                    layoutVibration,
                    screenBrightnessDotView,
                    subTextAutoScrolling,
                    subTextBrightness,
                    subTextDarkMode,
                    subTextVerticalScroll,
                    switchToggleAutoScrolling,
                    switchToggleLockOrientation,
                    switchToggleVerticalScroll,
                    switchToggleVibration,
                    switchToogleBrightness,
                    switchToogleDarkMode,
                )
            return root
        }
        // Resolves the ID to its full resource name so the exception message identifies the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The holder's fragment drops its reference to this dialog first, then this fragment drops
        // the holder and the binding, so neither outlives the destroyed view hierarchy.
        fragmentHolder?.fragment?.pendingDialog = null
        fragmentHolder = null
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this fragment get a ComponentContextWrapper around the parent
        // inflater instead of the plain context.
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so recreating the view logs the event again.
        EventLogger.logEvent("qr_ro_show", "qr_ro_show")
        // Runs ViewLifecycleLauncher.launch for this fragment in the view lifecycle scope, so the
        // coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { with(ViewLifecycleLauncher(this@WelviRaFragment)) { launch() } }

        binding?.let { options ->
            options.layoutDarkMode.setOnClickListener(BindingClickListener(options, 2))
            options.layoutScreenBrightness.setOnClickListener(BindingClickListener(options, 3))
            options.layoutLockOrientation.setOnClickListener(BindingClickListener(options, 4))
            (options.layoutVibration as ConstraintLayout).setOnClickListener(BindingClickListener(options, 5))
            (options.layoutVerticalScroll as ConstraintLayout).setOnClickListener(BindingClickListener(options, 0))
            options.layoutAutoScrolling.setOnClickListener(BindingClickListener(options, 1))
            // ReadingControlClickListener uses its own codes (0 apply, 1 cancel, 2 hint), which are
            // separate from the BindingClickListener codes above.
            options.btnDismiss.setOnClickListener(ReadingControlClickListener(this, 1))
            options.buttonApplyChanges.setOnClickListener(ReadingControlClickListener(this, 0))
            options.autoScrollInfoView.setOnClickListener(ReadingControlClickListener(this, 2))
        }

        // Switch codes do not match the row codes above. Dark mode is row code 2 but switch code
        // 0, and vertical scroll is row code 0 but switch code 4, so each mapping must be changed
        // on its own.
        binding?.let { options ->
            (options.switchToogleDarkMode as SwitchCompat).setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
            (options.switchToogleBrightness as SwitchCompat).setOnCheckedChangeListener(SwitchCheckedListener(this, 1))
            (options.switchToggleLockOrientation as SwitchCompat).setOnCheckedChangeListener(SwitchCheckedListener(this, 2))
            (options.switchToggleVibration as SwitchCompat).setOnCheckedChangeListener(SwitchCheckedListener(this, 3))
            (options.switchToggleVerticalScroll as SwitchCompat).setOnCheckedChangeListener(SwitchCheckedListener(this, 4))
            (options.switchToggleAutoScrolling as SwitchCompat).setOnCheckedChangeListener(SwitchCheckedListener(this, 5))
        }
    }

    /**
     * Builds the wrapper only while it is null, so contextReady is computed just once, from
     * whatever base context exists at that moment.
     */
    fun initializeContext() {
        if (contextWrapper == null) {
            val superContext = super.getContext()
            contextWrapper = ComponentContextWrapper(superContext, this)
            contextReady = AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val contextWrapper = contextWrapper
        // When a wrapper already exists from an earlier attach, the new activity must be the one
        // it wraps. Otherwise this throws IllegalStateException with the given message, and only
        // the first attach skips the check.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )

        initializeContext()

        // On the first attach this overload reaches the lookup before onAttach(Context) does, and
        // setting the flag here makes that overload skip it.
        if (!injected) {
            injected = true
            (generatedComponent() as ComponentEntryPoint)
        }
    }
}
