/*
 * Serves three click handlers chosen by flag, and casts the untyped constructor values to
 * different types in each branch. Flag 0 opens the system notification settings for this app,
 * stores whether the skip checkbox was ticked, dismisses the dialog held in a Ref and finishes the
 * activity. Flag 1 forwards the checkbox and the holder's adapter position to the adapter's
 * dispatch function. Any other flag applies a typed bookmark name, or the surah argument when the
 * name is blank, and dismisses the dialog.
 */
package app.counter

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkDialogFragment
import app.quran.qari.ActivityBookmarkCurlBinding
import app.quran.ui.DispatchFunction
import app.timepicker.model.AzanAdapter
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import androidx.appcompat.app.AlertDialog as e_2
import kotlin.jvm.internal.Ref

class DialogClickListener(
    private val activity: Any,
    private val checkbox: Any?,
    private val ref: Any?,
    private val flag: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(flag) {
            0 -> {
                val activity = activity as CounterActivtiy
                val checkbox = checkbox as CheckBox?
                activity.startActivity(
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                )
                // The branch value is evaluated before putString runs. A ticked box writes drawer
                // = true first and then skipMessage = "checked", while an unticked box writes only
                // skipMessage = "NOT checked".
                activity.tinyDB.putString("skipMessage",
                    if (checkbox!!.isChecked) {
                        activity.tinyDB.putBoolean("drawer", true)
                        "checked"
                    } else {
                        "NOT checked"
                    }
                    )
                ((ref as Ref.ObjectRef<*>).element as e_2).dismiss()
                activity.finish()
            }

            1 -> {
                // Here activity holds the adapter and ref holds the ViewHolder.
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to the adapter.
                val azanAdapter = activity
                val azanAdapter1 = azanAdapter as AzanAdapter
                (azanAdapter1.extra as DispatchFunction).invoke(
                    checkbox,
                        (ref as RecyclerView.ViewHolder).bindingAdapterPosition
                )
            }

            else -> {
                val qari = activity as ActivityBookmarkCurlBinding
                val callback = checkbox as BookmarkDialogFragment
                val dialog = ref as AlertDialog
                v!!
                try {
                    v.setEnabled(false)
                    // re-enable the button after a short delay to block double taps
                    v.postDelayed({ v.setEnabled(true) }, 1000L)
                } catch ( e: Exception) {
                    e.printStackTrace()
                }
                var filename: String? = (qari.pending as EditText).text.toString()
                // Blank input such as "   " becomes null, so the elvis falls back to the surah
                // argument. Typed text like "Notes" is used as it is.
                if (filename.isNullOrBlank()) {
                    filename = null
                }
                val file = filename ?: callback.requireArguments().getString("surah")
                val contentBinding = callback.contentBinding
                // When no contentBinding callback is set, nothing is applied, but the dialog is
                // still dismissed.
                if (contentBinding != null) {
                    contentBinding.invoke(file!!, callback.requireArguments().getInt("page"))
                }
                dialog.dismiss()
            }
        }
    }
}
