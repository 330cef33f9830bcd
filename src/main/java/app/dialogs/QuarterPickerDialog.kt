/*
 * Shows a dialog for picking one of four quarters before confirming or cancelling. onCreate
 * inflates and binds the layout, applies the optional image, logs an open event and attaches a
 * DialogClickListener to each button with codes 0 to 5. A quarter tap calls highlightQuarter,
 * which stores selectedQuarter and restyles all four buttons: the chosen one gets the
 * d_green_bgbtnwot background with white text and icon tint, and the others get d_green_bgbtn with
 * green_. Callers set pending and imageResId before the dialog is first shown, because onCreate
 * reads imageResId once and the OK listener reads pending and selectedQuarter.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.q
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.azan.EventLogger
import androidx.core.content.ContextCompat
import app.quran.qari.DialogDecideBinding
import free.alquran.holyquran.R
import app.session2.CursorUtil
import views.ViewLookup

class QuarterPickerDialog(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate; calling highlightQuarter before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogDecideBinding
    /**
     * 0 means no quarter chosen; highlightQuarter sets 1 to 4, and DialogClickListener reads it on
     * OK.
     */
    var selectedQuarter: Int = 0
    /**
     * Read by DialogClickListener on OK; when null, OK only dismisses.
     */
    var pending: q? = null
    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    var imageResId: Int? = null

    // Marks the chosen quarter as selected and resets the other three.
    fun highlightQuarter(context: Context, quarter: Int) {
        // Stored before restyling so the OK listener sees the choice even though the styling is
        // done per quarter below.
        selectedQuarter = quarter
        // Each quarter is styled in its own if/else, so one call resets all four. For example,
        // quarter 3 turns Q3 white and leaves Q1, Q2 and Q4 green. Quarter 1 tints imgParaname
        // where the others recolour an arabic label.
        if (quarter == 1) {
            binding.btnQ1.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtnwot)
            binding.txtQ1.setTextColor(ContextCompat.getColor(context, R.color.white))
            val txtQ1 = binding.txtQ1
            val tint = ContextCompat.getColor(context, R.color.white)
            // compoundDrawables always has four slots with null for an empty side, hence the safe
            // call.
            for (drawable in txtQ1.compoundDrawables) {
                drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
            }
            // The listener passes the dialog's own context, so getContext() here and the context
            // parameter give the same colors.
            binding.imgParaname.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            binding.btnQ1.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtn)
            binding.txtQ1.setTextColor(ContextCompat.getColor(context, R.color.green_))
            val txtQ1 = binding.txtQ1
            val tint = ContextCompat.getColor(context, R.color.green_)
            for (drawable in txtQ1.compoundDrawables) {
                drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
            }
            binding.imgParaname.setColorFilter(ContextCompat.getColor(getContext(), R.color.green_), PorterDuff.Mode.SRC_IN)
        }
        if (quarter == 2) {
            binding.btnQ2.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtnwot)
            binding.txtQ2.setTextColor(ContextCompat.getColor(context, R.color.white))
            val txtQ2 = binding.txtQ2
            val tint = ContextCompat.getColor(context, R.color.white)
            for (drawable in txtQ2.compoundDrawables) {
                drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
            }
            binding.arabicQ2.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
        } else {
            binding.btnQ2.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtn)
            binding.txtQ2.setTextColor(ContextCompat.getColor(context, R.color.green_))
            val txtQ2 = binding.txtQ2
            val tint = ContextCompat.getColor(context, R.color.green_)
            for (drawable in txtQ2.compoundDrawables) {
                drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
            }
            binding.arabicQ2.setTextColor(ContextCompat.getColor(getContext(), R.color.green_))
        }
        if (quarter == 3) {
            binding.btnQ3.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtnwot)
            binding.txtQ3.setTextColor(ContextCompat.getColor(context, R.color.white))
            val txtQ3 = binding.txtQ3
            val tint = ContextCompat.getColor(context, R.color.white)
            for (drawable in txtQ3.compoundDrawables) {
                drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
            }
            binding.arabicQ3.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
        } else {
            binding.btnQ3.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtn)
            binding.txtQ3.setTextColor(ContextCompat.getColor(context, R.color.green_))
            val txtQ3 = binding.txtQ3
            val tint = ContextCompat.getColor(context, R.color.green_)
            for (drawable in txtQ3.compoundDrawables) {
                drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
            }
            binding.arabicQ3.setTextColor(ContextCompat.getColor(getContext(), R.color.green_))
        }
        if (quarter == 4) {
            binding.btnQ4.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtnwot)
            binding.txtQ4.setTextColor(ContextCompat.getColor(context, R.color.white))
            val txtQ4 = binding.txtQ4
            val tint = ContextCompat.getColor(context, R.color.white)
            for (drawable in txtQ4.compoundDrawables) {
                drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
            }
            binding.arabicQ4.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            // Returns early so the Q4 reset below runs only when 4 was not chosen.
            return
        }
        // Reached for any value other than 4, including 0 or out-of-range values; those leave all
        // four quarters unselected.
        binding.btnQ4.background = ContextCompat.getDrawable(context, R.drawable.d_green_bgbtn)
        binding.txtQ4.setTextColor(ContextCompat.getColor(context, R.color.green_))
        val txtQ4 = binding.txtQ4
        val tint = ContextCompat.getColor(context, R.color.green_)
        for (drawable in txtQ4.compoundDrawables) {
            drawable?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
        }
        binding.arabicQ4.setTextColor(ContextCompat.getColor(getContext(), R.color.green_))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Color 0 is fully transparent, so only the inflated layout's own background shows around
        // the content.
        window?.decorView?.background = ColorDrawable(0)
        val view = layoutInflater.inflate(R.layout.dialog_decide_para_page, null, false)
        // Binds each required child; the id of the first one missing is reported.
        var viewId = R.id.arabic_q2
        // The labelled run block returns null at the first child that is missing. The elvis then
        // throws, and viewId still holds the id that failed.
        val newBinding = run bind@{
            val arabicQ2 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.arabic_q3
            val arabicQ3 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.arabic_q4
            val arabicQ4 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.btn_cancel
            val btnCancel = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.btn_ok
            val btnOk = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.btn_q1
            val btnQ1 = ViewLookup.findChildViewById(view, viewId) as ConstraintLayout? ?: return@bind null
            viewId = R.id.btn_q2
            val btnQ2 = ViewLookup.findChildViewById(view, viewId) as ConstraintLayout? ?: return@bind null
            viewId = R.id.btn_q3
            val btnQ3 = ViewLookup.findChildViewById(view, viewId) as ConstraintLayout? ?: return@bind null
            viewId = R.id.btn_q4
            val btnQ4 = ViewLookup.findChildViewById(view, viewId) as ConstraintLayout? ?: return@bind null
            viewId = R.id.img_paraname
            val imgParaname = ViewLookup.findChildViewById(view, viewId) as ImageView? ?: return@bind null
            viewId = R.id.textView5
            // textView5 is required but only checked for presence, not kept in the binding.
            ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.txt_q1
            val txtQ1 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.txt_q2
            val txtQ2 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.txt_q3
            val txtQ3 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            viewId = R.id.txt_q4
            val txtQ4 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@bind null
            // The root must be a RelativeLayout, or this cast throws.
            DialogDecideBinding(
                view as RelativeLayout, arabicQ2, arabicQ3, arabicQ4, btnCancel, btnOk,
                btnQ1, btnQ2, btnQ3, btnQ4, imgParaname, txtQ1, txtQ2, txtQ3, txtQ4
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        binding = newBinding
        // binding must be assigned before this line, since the content view is its root.
        setContentView(binding.root)
        CursorUtil.setupDialog(this)
        // Logged each time onCreate runs, that is, on the first show of each dialog instance.
        EventLogger.logEvent("juzz_index_from_dialog_std", "juzz_index_from_dialog_std")
        imageResId?.let { binding.imgParaname.setImageResource(it) }
        // These codes select DialogClickListener's branches: 0 confirm, 1 cancel, and 2 to 5
        // highlight quarters 1 to 4.
        binding.btnOk.setOnClickListener(DialogClickListener(this, 0))
        binding.btnCancel.setOnClickListener(DialogClickListener(this, 1))
        binding.btnQ1.setOnClickListener(DialogClickListener(this, 2))
        binding.btnQ2.setOnClickListener(DialogClickListener(this, 3))
        binding.btnQ3.setOnClickListener(DialogClickListener(this, 4))
        binding.btnQ4.setOnClickListener(DialogClickListener(this, 5))
    }
}
