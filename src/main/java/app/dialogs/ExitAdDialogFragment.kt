/*
 * Shows an exit bottom sheet that holds a native ad and a title view; tapping that view closes the
 * sheet and finishes the activity's task. Dependency injection is done by hand: generatedComponent
 * lazily builds a FragmentComponentManager, onAttach wraps the context and injects
 * nativeAdsManager once, and getContext and onGetLayoutInflater hand out the wrapped context. The
 * binding exists only from onCreateView to onDestroyView, and onViewCreated uses it to show the ad
 * and wire the click.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManager
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppModule
import app.di.ModuleComponent
import free.alquran.holyquran.R
import managers.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.ads.AdPlacement
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.session2.RatingDialog1Binding
import app.util.AppUtils
import app.util5.ViewModelFactoryWrapper
import views.ViewLookup
import ads.NativeAdsManager

class ExitAdDialogFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Built once by initializeComponentContext, then returned by getContext and checked by
     * onAttach(Activity).
     */
    var componentContext: ComponentContextWrapper? = null

    /**
     * Set from AppUtils.isFragmentContextFixDisabled; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    var componentContextInitialized = false

    /**
     * Volatile so the double-checked lock in generatedComponent sees a manager written by another
     * thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Assigned in the first onAttach, which always precedes onViewCreated, where it is used.
     */
    lateinit var nativeAdsManager: NativeAdsManager

    var binding: RatingDialog1Binding? = null

    val componentManagerLock = Object()

    /**
     * Both onAttach overloads can run for one attach, because Fragment.onAttach(Context) calls
     * onAttach(Activity) when hosted by an activity; this flag keeps injection to a single run.
     */
    var injected = false

    /**
     * Returns the generated component, creating its manager on first use.
     */
    override fun generatedComponent(): Any {
        // The unlocked check skips the lock once a manager exists; the second check inside stops
        // two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory rather than replacing it, so view models are still created through
     * super's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.createLocationViewModelFromFragment(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Does nothing after the first call, so later calls keep the same wrapper.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            componentContextInitialized = AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    /**
     * Null only when there is no base context and the flag is false; otherwise the wrapper,
     * created on demand.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !componentContextInitialized) {
            null
        } else {
            initializeComponentContext()
            componentContext
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            nativeAdsManager = AppModule.provideNativeAdsManager(
                (generatedComponent() as ProviderDelegate as ModuleComponent).module
            )
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrappedContext = componentContext
        // Throws IllegalArgumentException when an existing wrapper belongs to a different activity
        // than the one attaching.
        Preconditions.checkArgument(
            wrappedContext == null || FragmentComponentManager.findActivity(
                wrappedContext
            ) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            nativeAdsManager = AppModule.provideNativeAdsManager(
                (generatedComponent() as ProviderDelegate as ModuleComponent).module
            )
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Clone the inflater so that it inflates with the wrapped component context.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            ComponentContextWrapper(
                inflater,
                this
            )
        )
    }

    /**
     * viewId always holds the id last looked up, so the exception below names the first missing
     * child.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rating_dialog1, container, false)
        var viewId = R.id.adFrame
        val adFrame = ViewLookup.findChildViewById(view, viewId) as FrameLayout?
        if (adFrame != null) {
            viewId = R.id.dialog_view
            // dialog_view is checked for presence only and is not kept in the binding.
            if (ViewLookup.findChildViewById(view, viewId) as ConstraintLayout? != null) {
                viewId = R.id.title
                val title = ViewLookup.findChildViewById(view, viewId) as TextView?
                if (title != null) {
                    val root = view as ConstraintLayout
                    binding = RatingDialog1Binding(root, adFrame, title)
                    return root
                }
            }
        }
        // Reached when any of the three lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the parent's tint and background makes the sheet container transparent, so only
        // the inflated layout's own background shows.
        val parentView = view.getParent() as View
        parentView.backgroundTintMode = PorterDuff.Mode.CLEAR
        parentView.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parentView.setBackgroundColor(Color.TRANSPARENT)
        // Binding is non-null here because onCreateView set it; the ad goes into the binding's
        // FrameLayout and the TextView click dismisses, then finishes this activity and those
        // below it with the same affinity.
        binding?.let { binding ->
            nativeAdsManager.showAd(
                AdPlacement.EXIT_NATIVE,
                this.binding?.primary as FrameLayout?
            )
            (binding.secondary as TextView).setOnClickListener { dismiss(); activity?.finishAffinity() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed views are not held while the fragment lives on.
        this.binding = null
    }
}
