/*
 * Runs a fixed sequence of hooks from final lifecycle overrides. onCreate calls readArguments on a
 * first start or restoreState after recreation. onCreateDialog wraps createLayout's view in an
 * untitled AlertDialog with a transparent window background. onActivityCreated then calls
 * initListeners, followed by either restoreSelection or initViews, and saveState runs from
 * onSaveInstanceState.
 */
package app.timepicker.model

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * This is set in onCreateDialog, and reading it before then throws, as with any unset
     * lateinit.
     */
    lateinit var contentView: View

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        contentView = createLayout()

        builder.setView(contentView)

        val dialog = builder.create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are attached first, so both the restore path and the first-setup path run with
        // them already in place.
        initListeners()

        if (savedInstanceState != null) {
            restoreSelection()
        } else {
            initViews()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            readArguments(arguments)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    abstract fun createLayout(): FrameLayout
    abstract fun readArguments(args: Bundle?)
    abstract fun restoreState(savedInstanceState: Bundle)
    abstract fun saveState(outState: Bundle)
    abstract fun restoreSelection()
    abstract fun initViews()
    abstract fun initListeners()
}
