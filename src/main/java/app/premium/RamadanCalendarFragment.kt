/*
 * Shows a full-screen calendar as a DialogFragment whose context, layout inflater and view-model
 * factory are routed through Hilt component wrappers. On attach, the context wrapper is built and
 * the TinyDB preferences are injected once. onCreateView inflates the layout, checks that the
 * required views exist and builds the binding that later callbacks read. onViewCreated wires
 * insets to the image area, creates the TimeChangeReceiver and runs ActivityAttachHandler steps 1
 * and 0, while onResume and onPause run steps 2 and 3. onDestroyView drops the binding and cancels
 * any pending job.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.calendar3.CalendarAdapter2
import app.di.ModuleComponent
import app.dialogs.OptionDialog
import app.notify.TinyDB
import app.player.ui.GeneratedComponentOwner
import free.alquran.holyquran.databinding.FragmentRamadanCalenderBinding
import dagger.hilt.internal.Preconditions
import components.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.util2.AppUtils
import edgetoedge.InsetsHandler
import free.alquran.holyquran.R
import helpers.ActivityUtils
import insets.ViewInsets
import kotlinx.coroutines.Job
import viewmodels.ViewModelFactoryWrapper
import views.ViewFinder

class RamadanCalendarFragment : DialogFragment(), GeneratedComponentOwner {
    var componentContext: ComponentContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper after the host context is gone, instead of
     * null.
     */
    var keepContextWhenDetached = false
    /**
     * Volatile so that the double-checked creation in generatedComponent hands a fully built
     * manager to other threads.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Both onAttach overloads call inject; this flag makes only the first call fetch the
     * preferences.
     */
    var injected = false
    var binding: FragmentRamadanCalenderBinding? = null
    var calendarController: CalendarAdapter2? = null
    val pendingItems = ArrayList<models.CalenderModel>()
    var pendingRefresh = false
    var timeChangeReceiver: TimeChangeReceiver? = null
    var prefs: TinyDB? = null
    var adapter: OptionDialog? = null
    var pendingJob: Job? = null

    /**
     * The lock is taken only while the manager is still null, and the second check inside it stops
     * two threads from each building one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Once the fragment has lost its host context this returns null unless
        // keepContextWhenDetached is set; otherwise it returns the component wrapper, creating it
        // if needed.
        if (super.getContext() == null && !keepContextWhenDetached) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.wrap(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle only affects a dialog created after it is called, so it runs before
        // super.onCreate.
        setStyle(STYLE_NORMAL, R.style.RamadanCalenderTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ramadan_calender, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.btnBack
        val backButton = ViewFinder.findChild(view, missingId) as ImageView?
        if (backButton != null) {
            missingId = R.id.imageLayout
            val imageLayout = ViewFinder.findChild(view, missingId) as ConstraintLayout?
            if (imageLayout != null) {
                missingId = R.id.openHijriAdjustment
                val hijriAdjustmentButton = ViewFinder.findChild(view, missingId) as ImageView?
                if (hijriAdjustmentButton != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewFinder.findChild(view, missingId) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.recyclerViewCalender
                        val recyclerView = ViewFinder.findChild(view, missingId) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.textQuranVersion
                            // textQuranVersion and topHeadingLayout are only checked for presence;
                            // the binding keeps the root and the other five views.
                            if ((ViewFinder.findChild(view, missingId) as TextView?) != null) {
                                missingId = R.id.topHeadingLayout
                                if ((ViewFinder.findChild(view, missingId) as LinearLayout?) != null) {
                                    // The cast assumes the layout root is a ConstraintLayout and
                                    // throws otherwise.
                                    val root = view as ConstraintLayout
                                    binding = FragmentRamadanCalenderBinding(
                                        root,
                                        backButton,
                                        imageLayout,
                                        hijriAdjustmentButton,
                                        progressBar,
                                        recyclerView
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId still holds that view's id, so e.g. a
        // layout without the progress bar reports the resource name of R.id.progressBar.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Clearing the binding stops it holding views from a destroyed hierarchy; binding!! in
        // onViewCreated then needs a fresh onCreateView.
        binding = null
        val job = pendingJob
        job?.cancel(null)
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    override fun onPause() {
        super.onPause()
        ActivityUtils.runWithActivity(this, ActivityAttachHandler(this, 3))
    }

    override fun onResume() {
        // Resume step 2 runs before super.onResume, while pause step 3 runs after super.onPause.
        ActivityUtils.runWithActivity(this, ActivityAttachHandler(this, 2))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not null here, because onCreateView either set the binding or threw.
        val currentBinding = binding!!
        val container = currentBinding.imageLayout as ConstraintLayout
        val insetsHandler = InsetsHandler(this, 4)
        ViewInsets.setOnApplyListener(container, insetsHandler)
        // Step 1 runs before pendingRefresh is cleared and the receiver is created, and step 0
        // runs last.
        ActivityUtils.runWithActivity(this, ActivityAttachHandler(this, 1))
        pendingRefresh = false
        timeChangeReceiver = TimeChangeReceiver(this)
        ActivityUtils.runWithActivity(this, ActivityAttachHandler(this, 0))
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext because the overridden getContext calls this method and would
            // recurse.
            val context = super.getContext()
            componentContext = ComponentContextWrapper(context, this)
            keepContextWhenDetached = AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // The generated component is cast to ModuleComponent, and the module's tinyDB provider
            // supplies the preferences.
            prefs = (generatedComponent() as ModuleComponent)
                .module.tinyDB.get() as TinyDB
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Throws IllegalStateException if a wrapper already exists for a different activity. The
        // first attach passes because the wrapper is still null.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }
}
