/*
 * Shows the dialog created by InviteLambda kind 1, whose only action is the got-it button that
 * dismisses it. onCreateView checks six views in the inflated layout and keeps the root and the
 * button in binding. onViewCreated attaches the dismiss listener, and onDestroyView drops the
 * binding.
 */
package app.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import free.alquran.holyquran.databinding.DialogfragmentPremimdoneBinding
import app.views.ViewFinder
import free.alquran.holyquran.R

class PremiumDoneDialog() : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogfragmentPremimdoneBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same dialog style as InviteFriendDialog; it is set in onCreate so it applies
        // before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PremiumScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.dialogfragment_premimdone, container, false)
        // id tracks the current lookup, so the exception below names the first missing view; for
        // example, it names textView10 when only that view is absent.
        var id = R.id.btn_gotit
        val gotitButton: TextView? = ViewFinder.findChild(view, id) as TextView?
        if (gotitButton != null) {
            id = R.id.imageView4
            // These five views are only checked for presence; the binding keeps just the root and
            // the got-it button.
            if ((ViewFinder.findChild(view, id) as ImageView?) != null) {
                id = R.id.imageView5
                if ((ViewFinder.findChild(view, id) as ImageView?) != null) {
                    id = R.id.textView
                    if ((ViewFinder.findChild(view, id) as TextView?) != null) {
                        id = R.id.textView10
                        if ((ViewFinder.findChild(view, id) as TextView?) != null) {
                            id = R.id.textView11
                            if ((ViewFinder.findChild(view, id) as TextView?) != null) {
                                id = R.id.textView12
                                if ((ViewFinder.findChild(view, id) as TextView?) != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    binding = DialogfragmentPremimdoneBinding(root, gotitButton)
                                    return root
                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached only when one of the lookups above found nothing.
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(id)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when there is no binding; otherwise the button only calls dismiss and changes no
        // other state.
        binding?.let { views ->
            views.btnGotit.setOnClickListener { dismiss() }
        }
    }
}
