/*
 * Shows a dialog explaining how to invite, after checking that the inflated layout contains every
 * expected view. onCreateView keeps only the root, the close button and the got-it text in the
 * binding. On newer Android versions it pushes the close button below the status bar, and it
 * applies insets to the root. onViewCreated then colours the dialog's status bar and wires both
 * buttons to HowToInviteClickListener instances that differ only by an integer. Because
 * onDestroyView drops the binding, the button fields are read null-safely.
 */
package app.premium

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.ViewHolderBinding
import app.util.ActivityUtils
import androidx.core.content.ContextCompat
import free.alquran.holyquran.R

class HowToInviteDialogFragment : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: ViewHolderBinding? = null
    private val binding get() = _binding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must be called in onCreate, before the dialog is built, for the PremiumScreenDialog
        // style to take effect.
        this.setStyle(STYLE_NORMAL, R.style.PremiumScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself. viewGroup is
        // used only for layout parameters.
        val inflate = inflater.inflate(R.layout.dialogfragment_howtoinvite, viewGroup, false)
        // The lookups below run in a fixed order. id is reassigned before each one, so on failure
        // it holds the ID of the first missing view.
        var id = R.id.btn_close
        val view = ViewBindings.findChildViewById<ImageView>(inflate, id)
        if (view != null) {
            id = R.id.btn_gotit
            val view2 = ViewBindings.findChildViewById<TextView>(inflate, id)
            if (view2 != null) {
                id = R.id.imageView4
                // From here on the views are only checked for presence. Their results are not
                // kept, so the binding cannot reach them.
                if (ViewBindings.findChildViewById<ImageView>(inflate, id) != null) {
                    id = R.id.imageView7
                    if (ViewBindings.findChildViewById<ImageView>(inflate, id) != null) {
                        id = R.id.imageView8
                        if (ViewBindings.findChildViewById<ImageView>(inflate, id) != null) {
                            id = R.id.imageView82
                            if (ViewBindings.findChildViewById<ImageView>(inflate, id) != null) {
                                id = R.id.imageView83
                                if (ViewBindings.findChildViewById<ImageView>(inflate, id) != null) {
                                    id = R.id.imageView84
                                    if (ViewBindings.findChildViewById<ImageView>(inflate, id) != null) {
                                        id = R.id.textView14
                                        if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                            id = R.id.textView15
                                            if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                id = R.id.textView16
                                                if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                    id = R.id.textView17
                                                    if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                        id = R.id.textView172
                                                        if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                            id = R.id.textView173
                                                            if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                id = R.id.textView174
                                                                if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                    id = R.id.textView18
                                                                    if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                        id = R.id.textView182
                                                                        if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                            id = R.id.textView183
                                                                            if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                                id = R.id.textView184
                                                                                if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                                    id = R.id.textView19
                                                                                    if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                                        id = R.id.textView20
                                                                                        if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                                            // All 21 looked-up views were found. The root is
                                                                                            // cast to ConstraintLayout, which throws if the
                                                                                            // layout's root is some other type.
                                                                                            val outerView = inflate as ConstraintLayout
                                                                                            // Binds the root together with the close ImageView
                                                                                            // and the got-it TextView.
                                                                                            val viewHolderBinding = ViewHolderBinding(
                                                                                                outerView,
                                                                                                view,
                                                                                                view2,
                                                                                                5
                                                                                            )
                                                                                            this._binding = viewHolderBinding
                                                                                            // Offset the close button by the status bar height on API 35+
                                                                                            if (Build.VERSION.SDK_INT > 34) {
                                                                                                // Assumes the close button's parent gives it params
                                                                                                // that carry margins. The cast throws otherwise.
                                                                                                val layoutParams =
                                                                                                    view.layoutParams as ViewGroup.MarginLayoutParams
                                                                                                // Null when the fragment has no activity. In that
                                                                                                // case the margins are left unchanged.
                                                                                                val num = this.activity?.let {
                                                                                                    ActivityUtils.statusBarHeight(it)
                                                                                                }
                                                                                                if (num != null) {
                                                                                                    // The top margin becomes the status bar height plus
                                                                                                    // 20, in whatever units statusBarHeight returns. For
                                                                                                    // example, a height of 63 gives 83. The other three
                                                                                                    // margins are set to zero.
                                                                                                    layoutParams.setMargins(
                                                                                                        0,
                                                                                                        num + 20,
                                                                                                        0,
                                                                                                        0
                                                                                                    )
                                                                                                }
                                                                                                // Setting layoutParams again makes the view request
                                                                                                // a new layout, so the changed margin is applied.
                                                                                                // The params were read from the close button and are
                                                                                                // set on binding.second.
                                                                                                binding?.second?.layoutParams = layoutParams
                                                                                            }
                                                                                            val binding = binding
                                                                                            val b1 = binding?.root
                                                                                            if (b1 != null) {
                                                                                                // Insets are applied to the root only while an
                                                                                                // activity is present. Without one, the root is
                                                                                                // returned unchanged.
                                                                                                this.activity?.let {
                                                                                                    ActivityUtils.applyInsets(
                                                                                                        it,
                                                                                                        b1
                                                                                                    )
                                                                                                }
                                                                                            }
                                                                                            // _binding was assigned just above, so this non-null
                                                                                            // assertion cannot fail.
                                                                                            return binding!!.root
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
        // id names the first lookup that failed, and getResourceName turns it into its full
        // resource name.
        throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once the dialog's view is destroyed. The next onCreateView builds a
        // new binding.
        this._binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // window is null when there is no dialog or the dialog has no window yet. In that case the
        // colour step is skipped.
        val window = this.dialog?.window
        val context = view.context
        // Colours the status bar while the dialog is shown. The colour is resolved against the
        // view's context.
        window?.setStatusBarColor(ContextCompat.getColor(context, R.color.howtoinvite_status))
        val binding = binding
        // second and third are read from the binding, and a listener is attached only to a field
        // that is present.
        val d = binding?.second
        val b = binding?.third
        if (d != null) {
            // Each button gets its own listener instance, told apart by the integer passed
            // alongside the fragment.
            d.setOnClickListener(HowToInviteClickListener(this, 0))
        }
        if (b != null) {
            b.setOnClickListener(HowToInviteClickListener(this, 1))
        }
    }
}
