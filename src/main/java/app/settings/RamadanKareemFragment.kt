/*
 * Shows the Ramadan screen layout as a Hilt-injected fragment and, when its Quran row is tapped,
 * opens the home flow with an animation. For Hilt, the fragment's context and layout inflater are
 * wrapped in a component context, and the component manager is created lazily under a lock. The
 * component lookup runs once, on first attach. onCreateView checks that the layout's required
 * children exist before keeping the Quran row. onViewCreated gives that row its click listener,
 * and onDestroyView releases it.
 */
package app.settings

import android.content.ContextWrapper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.billing3.OnDemandViewModel
import app.util2.AppUtils
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import free.alquran.holyquran.R

class RamadanKareemFragment : Fragment(),
    GeneratedComponentManager<Any> {

    /**
     * Scoped to the host activity, so other fragments of that activity share it.
     */
    private val viewModel: OnDemandViewModel by activityViewModels()

    // The only view of the layout this fragment uses; the other children are only checked.
    private var binding: LinearLayout? = null


    /**
     * Hilt context wrapper around the base context, built once on first use and reused afterwards.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone.
     */
    private var disableGetContextFix = false

    /**
     * Volatile plus the lock below allow double-checked creation. The unlocked read skips locking
     * once the manager is set, and the locked read stops two threads from both creating one.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Guards the component lookup in both onAttach overloads, so it runs only once per fragment
     * instance.
     */
    private var injected = false



    override
    fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override
    fun getContext(): android.content.Context? {
        // Returns null while detached, as Fragment.getContext does, unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Hilt's fragment factory wraps the default one for view models created through this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    fun initializeComponentContext() {
        // Built only once, so the fix flag is read from the first base context seen.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    @Deprecated("Deprecated in Java")
    override
    fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // A retained fragment reattached to a different activity fails this check with
        // IllegalStateException, because the wrapper still points to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as RamadanKareemFragment_GeneratedInjector
        }
    }

    override
    /**
     * The Context overload does the same setup as the Activity one, without the reattach check.
     */
    fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as RamadanKareemFragment_GeneratedInjector
        }
    }

    

    override
    fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        // Inflated with attachToRoot false: the container only supplies layout params, and the
        // fragment manager attaches the view.
        val rootView: android.view.View = inflater.inflate(R.layout.fragment_ramadan_kareem, container, false)
        // Each required child is checked in turn, and the first missing one throws
        // NullPointerException naming its resource. A layout edit that removes any of the seven
        // therefore fails here, even though only llQuran is kept.
        val ivImg = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivImg)
        if (ivImg != null) {
            val llQuran = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llQuran)
            if (llQuran != null) {
                if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.preimum_view_bottom_sheet) != null) {
                    if (ViewBindings.findChildViewById<CardView>(rootView, R.id.promotionBanner) != null) {
                        if (ViewBindings.findChildViewById<TextView>(rootView, R.id.textView3) != null) {
                            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_donate_us_now) != null) {
                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.tvRemoveCardDetails) != null) {
                                    // The root must be a RelativeLayout, or this cast throws
                                    // ClassCastException.
                                    val rootView1 = rootView as RelativeLayout
                                    binding = llQuran
                                    return rootView1
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvRemoveCardDetails)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_donate_us_now)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView3)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.promotionBanner)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.preimum_view_bottom_sheet)}")
                }
            } else {
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.llQuran)}")
            }
        } else {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivImg)}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the row after the view is destroyed keeps the fragment from holding the old
        // view hierarchy while it sits on the back stack.
        binding = null
    }

    override
    fun onGetLayoutInflater(savedInstanceState: android.os.Bundle?): android.view.LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater with a Hilt wrapper context lets views inflated in this fragment
        // reach the fragment's component.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    override
    fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setOnClickListener{
           AppUtils.showAnimation1(it) {
                // requireContext throws IllegalStateException if the fragment is detached by the
                // time the animation callback runs.
                HomeActivityFragment.fadeActivity(requireContext())
           }
        }
    }


    
}
