// Stands in for KProgressHUD of the com.kaopiz kprogresshud library, which no package registry
// reached here serves: a Dialog with a spinning ProgressBar, a label and a details label.
package com.kaopiz.kprogresshud

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class KProgressHUD private constructor(context: Context) {

    private val dialog = Dialog(context)
    private val label = TextView(context)
    private val detailsLabel = TextView(context)
    private var dimAmount = 0f

    init {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = (24 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.argb(204, 0, 0, 0))
        }
        // The spinner is the platform's indeterminate ProgressBar in this stub, whereas the
        // kprogresshud library draws its own rotating spin view for its default style.
        box.addView(ProgressBar(context).apply { isIndeterminate = true })
        for (text in listOf(label, detailsLabel)) {
            text.setTextColor(Color.WHITE)
            text.gravity = Gravity.CENTER
            text.visibility = View.GONE
            box.addView(text)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(box)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setLabel(text: String?): KProgressHUD {
        label.text = text
        label.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setDetailsLabel(text: String?): KProgressHUD {
        detailsLabel.text = text
        detailsLabel.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setCancellable(cancellable: Boolean): KProgressHUD {
        dialog.setCancelable(cancellable)
        return this
    }

    /** The plain ProgressBar keeps its own speed; the value is accepted for the callers' chain. */
    fun setAnimationSpeed(scale: Int): KProgressHUD = this

    fun setDimAmount(amount: Float): KProgressHUD {
        dimAmount = amount
        return this
    }

    fun show(): KProgressHUD {
        if (!dialog.isShowing) {
            dialog.show()
            dialog.window?.setDimAmount(dimAmount)
        }
        return this
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): KProgressHUD = KProgressHUD(context)
    }
}
