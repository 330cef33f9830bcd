/*
 * Resolves the child views of one azan list row once, when the holder is constructed, and keeps
 * them in an AzanItemBinding built by bind. Every lookup follows the same pattern: the requested
 * id is stored first, then the view is found and cast, and a missing view throws a
 * NullPointerException that names that id's resource. The root view itself must be a
 * ConstraintLayout.
 */
package app.counter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import app.timepicker.model.AzanAdapter
import app.ui.scroll.ItemViewHolder
import free.alquran.holyquran.R
import databinding.AzanItemBinding
import I0.B0_2

public class AzanItemViewHolder(
    private val owner: AzanAdapter,
    mainView: View
) : B0_2(mainView) {

    /**
     * This runs during construction, so a row layout missing any required id fails when the holder
     * is created rather than later when data is shown.
     */
    private val binding: AzanItemBinding = bind(mainView)

    private fun bind(mainView: View): AzanItemBinding {
        // Holds the id of the lookup in progress. Each also block assigns it before findViewById
        // runs, so the exception message can pass it to getResourceName.
        var id: Int

        // The nullable cast lets a missing view reach the elvis branch as null. A view of the
        // wrong type still throws ClassCastException from the cast itself.
        val downloadAzan = mainView.findViewById<View>(
            R.id.btn_downloadazan.also { id = it }
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
        )

        val radioAthanFullTwo = mainView.findViewById<View>(
            R.id.cb_fullazan.also { id = it }
        ) as CheckBox? ?: throw NullPointerException(
            "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
        )

        // The root is cast directly, so a root of any other type throws ClassCastException.
        val constraintLayout = mainView as ConstraintLayout
        val constraintLayout2 = mainView.findViewById<View>(
            R.id.group_end.also { id = it }
        ) as ConstraintLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
        )

        val ivFullAzan = mainView.findViewById<View>(
            R.id.iv_fullazan.also { id = it }
        ) as AppCompatImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
        )

        val ivNewAzan = mainView.findViewById<View>(
            R.id.iv_newAzan.also { id = it }
        ) as AppCompatImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
        )

        val progressCircular = mainView.findViewById<View>(
            R.id.progress_circular.also { id = it }
        ) as CircularProgressIndicator? ?: throw NullPointerException(
            "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
        )

        val tvAzanName = mainView.findViewById<View>(
            R.id.tv_azanname.also { id = it }
        ) as AppCompatTextView? ?: throw NullPointerException(
            "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
        )

        // Taken as a plain View with no cast, so only its presence is checked.
        val v5 = mainView.findViewById<View>(R.id.v5.also { id = it })
            ?: throw NullPointerException(
                "Missing required view with ID: ${mainView.resources.getResourceName(id)}"
            )

        return AzanItemBinding(
            downloadAzan,
            radioAthanFullTwo,
            constraintLayout,
            ivNewAzan,
            progressCircular,
            tvAzanName,
            v5
        )
    }
}
