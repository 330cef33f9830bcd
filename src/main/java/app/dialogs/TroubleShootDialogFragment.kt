/*
 * Shows a Hilt-injected dialog fragment with download troubleshooting choices, its view built from
 * dialog_trouble_shoot once every required child is found. onViewCreated gives the three buttons
 * TroubleShootClickListener actions 0, 1 and 2, and those actions reach back into viewModel,
 * tinyDb and listener. The static isShowing flag is true between onAttach and onDetach, so other
 * code can tell whether an instance is attached.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ui.ViewHolderBinding
import dagger.hilt.android.AndroidEntryPoint
import download.DownloadViewModel
import free.alquran.holyquran.R
import app.notify.TinyDB
import javax.inject.Inject

@AndroidEntryPoint
class TroubleShootDialogFragment : Hilt_TroubleShootDialogFragment() {
    lateinit var binding: ViewHolderBinding
    @Inject
    lateinit var tinyDb: TinyDB
    /**
     * Activity-scoped, so cancelDownload acts on the same DownloadViewModel the host activity
     * uses.
     */
    val viewModel by activityViewModels<DownloadViewModel>()

    /**
     * Never assigned in this class; callers set it, and while it is null the click actions skip
     * their callbacks.
     */
    var listener: AdsContext? = null

    companion object {
        /**
         * A companion flag shared by all instances.
         */
        @JvmField
        var isShowing = false
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The style is set in onCreate, before DialogFragment builds its dialog, which is when the
        // style takes effect.
        this.setStyle(STYLE_NORMAL, R.style.TroubleShootScreenDialog)
        // Not cancelable: back and outside touches leave it, only its buttons close it.
        isCancelable = false
        dialog?.setCancelable(false)
    }

    public override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the passed one, without
        // attaching to a parent.
        val inflate = this.layoutInflater.inflate(
            R.layout.dialog_trouble_shoot,
            null as ViewGroup?,
            false
        )
        // i tracks the ID under lookup so the exception names the first missing view; headerLayout
        // and layoutContent are required but not stored in the binding.
        var i = R.id.btn_retry
        val findViewByIdRecursive =
            ViewBindings.findChildViewById(inflate, i) as TextView?
        if (findViewByIdRecursive != null) {
            i = R.id.btn_stop
            val findViewByIdRecursive2 = ViewBindings.findChildViewById(
                inflate,
                i
            ) as TextView?
            if (findViewByIdRecursive2 != null) {
                i = R.id.btn_wait
                val findViewByIdRecursive3 = ViewBindings.findChildViewById(
                    inflate,
                    i
                ) as TextView?
                if (findViewByIdRecursive3 != null) {
                    i = R.id.headerLayout
                    val findViewByIdRecursive4 = ViewBindings.findChildViewById(
                        inflate,
                        i
                    ) as LinearLayout?
                    if (findViewByIdRecursive4 != null) {
                        i = R.id.layoutContent
                        if (ViewBindings.findChildViewById(
                                inflate,
                                i
                            ) as LinearLayout? != null
                        ) {
                            val inflate2 = ViewHolderBinding(
                                inflate as ConstraintLayout, findViewByIdRecursive,
                                findViewByIdRecursive2, findViewByIdRecursive3, 4
                            )
                            this.binding = inflate2
                            val inflate3 = inflate2.root
                            return inflate3
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(
                i
            )
        )
    }

    public override fun onDetach() {
        // Cleared before super.onDetach, mirroring onAttach, which raises the flag before
        // super.onAttach.
        isShowing=false
        super.onDetach()
    }
    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // Each button gets its own TroubleShootClickListener: second, third and first map to
        // actions 0, 1 and 2.
        binding.second.setOnClickListener(
            TroubleShootClickListener(
                this,
                0
            )
        )
        binding.third.setOnClickListener(
            TroubleShootClickListener(
                this,
                1
            )
        )
        binding.first.setOnClickListener(
            TroubleShootClickListener(
                this,
                2
            )
        )
    }

    override fun onAttach(context: Context) {
        isShowing = true
        super.onAttach(context)
    }
}
