/*
 * Shows a dialog that cannot be cancelled, built from an inflated binding and sized to 90% of the
 * screen width, with its views filled from the fragment's arguments (page, surah, para, image).
 * The save button is handed to DialogClickListener. The cancel button disables itself, posts a
 * delayed runnable and dismisses the dialog. Arguments must be set before the dialog is created,
 * and onDestroyView clears the binding and both callback fields.
 */
package app.bookmark

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.counter.DialogClickListener
import app.viewtree.ViewEnableRunnable
import app.quran.qari.ActivityBookmarkCurlBinding
import app.quran.ui.DispatchFunction
import free.alquran.holyquran.R

class BookmarkDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog just before the !! reads that follow it, and held until onDestroyView.
     */
    private var dialogBinding: ActivityBookmarkCurlBinding? = null
    // Set by the screen that opens the dialog.
    var contentBinding: DispatchFunction? = null
    /**
     * Cleared with contentBinding in onDestroyView, so the fragment does not keep the opener's
     * lambda once its view is gone.
     */
    var listBinding: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        dialogBinding = ActivityBookmarkCurlBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext())
        val dialog = builder.setView(dialogBinding!!.root)
            .setCancelable(false)
            .create()

        // Adjust dialog width before showing
        val displayMetrics = DisplayMetrics()
        // getMetrics fills displayMetrics in place. With no attached activity the call is skipped
        // and widthPixels keeps its default of 0, so dialogWidth also comes out as 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // Set the dialog's width
        val layoutParams = WindowManager.LayoutParams()
        // The window's current attributes are copied first, so only the width changes when the
        // params are assigned back.
        layoutParams.copyFrom(dialog.window?.attributes)
        // Example: a screen 1080 pixels wide gives (1080 * 0.9f).toInt() = 972.
        val dialogWidth = (screenWidth * 0.9f).toInt() // 90% of screen width
        layoutParams.width = dialogWidth
        dialog.window?.attributes = layoutParams

        // Set the dialog's background drawable resource
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_bg1)

        // requireArguments inside throws IllegalStateException if the fragment was created without
        // arguments.
        initData(dialogBinding!!)


        // Handle save button click
        dialogBinding!!.saveButton.setOnClickListener(DialogClickListener(dialogBinding!!, this, dialog, 2))
        // Handle cancel button click
        dialogBinding!!.canButton.setOnClickListener { v: android.view.View -> try { v.isEnabled = false; v.postDelayed(ViewEnableRunnable(v, 1), 1000) } catch (e: Exception) { e.printStackTrace() }; dialog.dismiss() }

        // The dialog is returned unshown, and DialogFragment shows it.
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentBinding = null
        listBinding = null
        dialogBinding = null
    }

    private fun initData(dialogBinding: ActivityBookmarkCurlBinding) {

        // Extract data from arguments
        val args = requireArguments()
        // Bundle.getInt returns 0 for a missing "page" key, and getString returns null for a
        // missing "surah" or "para".
        val page = args.getInt("page")
        val surah = args.getString("surah")
        val para = args.getString("para")
        // Read as a drawable resource id. Both 0 and a missing key mean no image, and the view
        // then keeps whatever the layout gives it.
        val imageName = args.getInt("image")

        // Set data to custom views
        dialogBinding.customtitle.setText(surah)
        // The string template turns the number into text, so 5 becomes "5".
        dialogBinding.pagenumber.text = "$page"
        dialogBinding.juz.text = para
        dialogBinding.surah.text = surah
        if (imageName != 0) {
            // Set the image resource
            dialogBinding.arabicSurah.setImageResource(imageName)
        }
    }
}
