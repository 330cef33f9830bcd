/*
 * Builds a non-cancelable alert dialog from the dialog_alert layout. It reports which of its two
 * buttons was tapped, along with the state of an optional "don't show" checkbox, to callbacks held
 * in listeners. Callers set showCheckbox, the text fields and listeners before the dialog is
 * shown, because onCreate reads them once while wiring the views. onCreate finds every required
 * view, builds the binding and attaches an AlertDialogClickListener to each button. That listener
 * reads binding and showCheckbox again at click time.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.quran.qari.DialogAlertBinding
import free.alquran.holyquran.R
import utils.CursorUtil

class AlertDialog2(activity: ViewComponentManager.FragmentContextWrapper) : Dialog(
    activity) {
    /**
     * Assigned only in onCreate, and AlertDialogClickListener reads it, so nothing may touch it
     * before the dialog has been created.
     */
    lateinit var binding: DialogAlertBinding
    /**
     * Read in onCreate to show or hide the checkbox, and read again on every click, where a hidden
     * checkbox always reports false.
     */
    var showCheckbox: Boolean = false
    /**
     * When non-null, it replaces the message text, and the message view handles link taps so
     * clickable spans in it respond.
     */
    var linkText: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = this.layoutInflater.inflate(
            R.layout.dialog_alert,
            null as ViewGroup?,
            false
        )
        // j always holds the ID being looked up, so a failed lookup leaves the exception below
        // naming exactly that view. For example, a layout without btn_positive stops the chain at
        // the second check and reports btn_positive.
        var j: Int = R.id.btn_negative
        val findViewByIdRecursive =
            ViewBindings.findChildViewById(inflate, j) as TextView?
        if (findViewByIdRecursive != null) {
            j = R.id.btn_positive
            val findViewByIdRecursive2 = ViewBindings.findChildViewById(
                inflate,
                j
            ) as TextView?
            if (findViewByIdRecursive2 != null) {
                j = R.id.chk_dontShow
                val findViewByIdRecursive3 =
                    ViewBindings.findChildViewById(inflate, j) as MaterialCheckBox?
                if (findViewByIdRecursive3 != null) {
                    // progressView must exist, but it is not kept in the binding.
                    j = R.id.progressView
                    if (ViewBindings.findChildViewById(
                            inflate,
                            j
                        ) as ProgressBar? != null
                    ) {
                        j = R.id.txt_message
                        val findViewByIdRecursive4 = ViewBindings.findChildViewById(
                            inflate,
                            j
                        ) as TextView?
                        if (findViewByIdRecursive4 != null) {
                            j = R.id.txt_title
                            val findViewByIdRecursive5 =
                                ViewBindings.findChildViewById(inflate, j) as TextView?
                            if (findViewByIdRecursive5 != null) {
                                this.binding =
                                    DialogAlertBinding(
                                        inflate as CardView,
                                        findViewByIdRecursive,
                                        findViewByIdRecursive2,
                                        findViewByIdRecursive3,
                                        findViewByIdRecursive4,
                                        findViewByIdRecursive5
                                    )
                                // The window feature is requested before setContentView because
                                // Android refuses feature requests once content has been set.
                                window?.requestFeature(1)
                                val boardingBinding: DialogAlertBinding =
                                    this.binding
                                setContentView(boardingBinding.root)
                                window?.setBackgroundDrawable(
                                    ColorDrawable(0)
                                )
                                // Back presses and outside touches do not close the dialog, and
                                // AlertDialogClickListener never dismisses it either; it only
                                // hands the dialog to the callback.
                                this.setCancelable(false)
                               CursorUtil.styleDialog(this)
                                if (this.showCheckbox) {
                                    val materialCheckBox: MaterialCheckBox = this.binding.chkDontShow
                                    materialCheckBox.setVisibility(View.VISIBLE)
                                } else {
                                    val materialCheckBox2: MaterialCheckBox =
                                        this.binding.chkDontShow
                                    materialCheckBox2.setVisibility(View.GONE)
                                }
                                // Action 0 on the negative button and action 1 on the positive
                                // button decide which slot of listeners each click is routed to.
                                this.binding.btnNegative.setOnClickListener(
                                    AlertDialogClickListener(
                                        this,
                                        0
                                    )
                                )
                                this.binding.btnPositive.setOnClickListener(
                                    AlertDialogClickListener(
                                        this,
                                        1
                                    )
                                )
                                if (this.titleText != "") {
                                    val textView: TextView = this.binding.btnPositive
                                    textView.setText(this.titleText)
                                }
                                if (this.positiveText != "") {
                                    val textView2: TextView = this.binding.btnNegative
                                    textView2.setText(this.positiveText)
                                }
                                val textView3: TextView = this.binding.txtTitle
                                textView3.setText(this.messageText)
                                val textView4: TextView = this.binding.txtMessage
                                // LinkMovementMethod makes clickable spans in the message respond
                                // to taps, and it is set whether or not linkText is given.
                                textView4.setMovementMethod(
                                    LinkMovementMethod.getInstance()
                                )
                                if (this.linkText != null) {
                                    val textView5: TextView = this.binding.txtMessage
                                    textView5.setText(
                                        this.linkText
                                    )
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup in the chain returned null; getResourceName turns the ID
        // held in j into its resource name for the message.
        throw NullPointerException(
                "Missing required view with ID: " +
                inflate.resources.getResourceName(
                    j
                ))
    }

    /**
     * Holds two callback slots: AlertDialogClickListener routes the positive button to index 0 and
     * the negative button to index 1, and an empty slot makes that click do nothing.
     */
    val listeners: Array<DialogCallback?> = arrayOfNulls(2)
    /**
     * These texts are read once in onCreate, so changing them after the dialog is created does not
     * update the views.
     */
    var titleText: String=""
    var positiveText: String=""
    var messageText: String=""


}
