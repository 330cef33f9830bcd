/*
 * Shows a dialog from the auto-scroll animation layout that outside touches cannot close, and
 * takes its TinyDB from a component the fragment creates itself. Both onAttach overloads wrap the
 * base context once and then fetch TinyDB, which has to happen before onViewCreated writes to it.
 * onCreateView checks that the layout's required views exist and keeps a binding, which
 * onDestroyView clears. Dismissing runs the optional callback and then lets the activity rotate
 * with the sensor again.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import free.alquran.holyquran.databinding.LayoutAutoScrollAnimationBinding
import app.context.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import components.ComponentHolder as GeneratedComponentOwner
import app.notify.TinyDB
import reading.flows.DismissCallback
import app.util.AppUtils
import dagger.hilt.internal.Preconditions
import app.util5.ViewModelFactoryWrapper
import app.di.ModuleComponent
import com.airbnb.lottie.LottieAnimationView
import free.alquran.holyquran.R

class AutoScrollDialogFragment : DialogFragment(), GeneratedComponentOwner {
    private var componentContext: ComponentContextWrapper? = null
    /**
     * Set from AppUtils.isFragmentContextFixDisabled. When true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    private var contextChecked = false
    private val componentLock = Any()
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Both onAttach overloads call injectTinyDb, and the AndroidX onAttach(Context) also calls
     * onAttach(Activity). This flag makes sure the lookup happens only once.
     */
    private var injected = false

    var onDismissCallback: DismissCallback? = null
    private var _binding: LayoutAutoScrollAnimationBinding? = null
    private val binding get() = _binding
    lateinit var tinyDB: TinyDB

    /**
     * Double-checked locking: the volatile field plus the lock ensure only one FragmentComponentManager is
     * created even if two threads ask at once.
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

    /**
     * While super.getContext() is null, this returns null unless contextChecked is set. Otherwise
     * it returns the component wrapper and creates it on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() != null || contextChecked) {
            ensureComponentContext()
            return componentContext
        }
        return null
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Fails if a later attach comes from a different activity than the one the existing
        // wrapper was built around, because ensureComponentContext never replaces a wrapper once
        // it exists.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        )
        ensureComponentContext()
        injectTinyDb()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectTinyDb()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setStyle(STYLE_NORMAL, R.style.AutoScrollDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Each required view is looked up in turn. id is updated before each lookup, so a failure
        // reports the view that was missing.
        val inflate = inflater.inflate(R.layout.layout_auto_scroll_animation, group, false)
        var id = R.id.animationView
        val view = ViewBindings.findChildViewById<LottieAnimationView>(inflate, id)
        if (view != null) {
            id = R.id.buttonApplyChanges
            val b1 = ViewBindings.findChildViewById<TextView>(inflate, id)
            if (b1 != null) {
                id = R.id.title
                val c1 = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                if (c1 != null) {
                    val b = inflate as ConstraintLayout
                    // Only the root and the apply-changes text view go into the binding. The
                    // animation view and the title are only checked to exist.
                    this._binding = LayoutAutoScrollAnimationBinding(b, b1)
                    return b
                }
            }
        }
        // Reached when any of the three views is absent. id names the first one that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val j1 = this.onDismissCallback
        if (j1 != null) {
            j1.invoke()
        }
        val activity = this.activity
        if (activity != null) {
            // 4 = SCREEN_ORIENTATION_SENSOR
            activity.setRequestedOrientation(4)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with this inflater get the component wrapper as their context instead of
        // the plain activity.
        return layoutInflater.cloneInContext(ComponentContextWrapper(layoutInflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val d = this.dialog
        if (d != null) {
            d.setCanceledOnTouchOutside(false)
        }
        // Written every time the view is created, so opening the dialog stores false under
        // IS_SHOW_ANIM. tinyDB is already set here because onAttach runs first.
        this.tinyDB.putBoolean("IS_SHOW_ANIM", false)
        val binding = binding
        val b = binding?.actionButton
        if (b != null) {
            b.setOnClickListener { dismiss() }
        }
    }

    private fun ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = ComponentContextWrapper(super.getContext(), this)
            this.contextChecked = AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    private fun injectTinyDb() {
        if (!this.injected) {
            this.injected = true
            // The cast assumes the generated component implements ModuleComponent. If it does not,
            // a ClassCastException is thrown during attach.
            this.tinyDB = (generatedComponent() as ModuleComponent).module.tinyDB.get() as TinyDB
        }
    }
}
