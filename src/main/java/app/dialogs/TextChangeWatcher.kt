/*
 * Updates views on text changes, with kind deciding what target is; only onTextChanged does any
 * work. Kinds 0 and 1 apply the same rule to their fragment's binding: non-blank text hides
 * mapCallback, shows host and swaps the text colours of savedState and callbacks. Clearing the
 * text reverses all three. Other kinds drive a SimpleSearchView's own fields directly.
 */
package app.dialogs

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import app.boarding.LocationFragment
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.R

/**
 * Text watcher shared by the city picker ([kind] 0), the location screen (1)
 * and a [SimpleSearchView] (any other value).
 */
class TextChangeWatcher(
    private val target: Any,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val fragment: CityPickerFragment = target as CityPickerFragment
                val db = fragment.binding!!
                // isNullOrBlank counts null, empty or whitespace-only text as no text, so "  "
                // keeps mapCallback visible.
                val hasText = !c.isNullOrBlank()
                db.mapCallback.visibility = if (hasText) View.INVISIBLE else View.VISIBLE
                db.host.visibility = if (hasText) View.VISIBLE else View.INVISIBLE
                // Colours are resolved against the activity's theme; with no activity, only the
                // visibilities change.
                fragment.activity?.let { activity ->
                    if (hasText) {
                        db.savedState.setTextColor(activity.resources.getColor(R.color.loc_txt_clr, activity.theme))
                        db.callbacks.setTextColor(activity.resources.getColor(R.color.green_clrr, activity.theme))
                    } else {
                        db.savedState.setTextColor(activity.resources.getColor(R.color.green_clrr, activity.theme))
                        db.callbacks.setTextColor(activity.resources.getColor(R.color.loc_txt_clr, activity.theme))
                    }
                }
            }

            1 -> {
                val fragment: LocationFragment = target as LocationFragment
                // Unlike kind 0, a null binding here ends the call quietly instead of throwing.
                val db2 = fragment.binding ?: return
                val layoutbtnLCA = db2.callbacks
                val layoutbtnCCA = db2.savedState
                val imgcloselocation = db2.host
                val ivMgnifierLocation = db2.mapCallback

                val hasText = !c.isNullOrBlank()
                ivMgnifierLocation.setVisibility(if (hasText) View.INVISIBLE else View.VISIBLE)
                imgcloselocation.setVisibility(if (hasText) View.VISIBLE else View.INVISIBLE)
                fragment.activity?.let { activity ->
                    if (hasText) {
                        // Here savedState turns gray_darker and callbacks turns colorPrimary while
                        // text is present, the same pattern as kind 0 with other colours.
                        layoutbtnCCA.setTextColor(activity.resources.getColor(R.color.gray_darker, activity.theme))
                        layoutbtnLCA.setTextColor(activity.resources.getColor(R.color.colorPrimary, activity.theme))
                    } else {
                        layoutbtnCCA.setTextColor(activity.resources.getColor(R.color.colorPrimary, activity.theme))
                        layoutbtnLCA.setTextColor(activity.resources.getColor(R.color.gray_darker, activity.theme))
                    }
                }
            }

            else -> {
                // c must be non-null for this kind; !! throws on null.
                val text = c!!
                val searchView: SimpleSearchView = target as SimpleSearchView
                // While A is true, the text is neither stored nor compared.
                if (!searchView.A) {
                    val views = searchView.C
                    searchView.c = text
                    // TextUtils.isEmpty treats whitespace as text, unlike the blank check of kinds
                    // 0 and 1, so " " shows views.d.
                    if (!TextUtils.isEmpty(text)) {
                        (views.d as ImageButton).visibility = View.VISIBLE
                        searchView.c(false)
                    } else {
                        (views.d as ImageButton).visibility = View.GONE
                        searchView.c(true)
                    }
                    // onQueryTextChange fires only when the text differs from d, and d then takes
                    // the new text, so a repeated identical text notifies once.
                    if (!TextUtils.equals(text, searchView.d)) {
                        searchView.y?.onQueryTextChange(text.toString())
                    }
                    searchView.d = text.toString()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}

    // Empty handlers, never called.
    private fun onBeforeChangeStub(data: Editable) {}
    private fun onAfterChangeStub(data: Editable) {}
    private fun onTextChangedStub(data: Int, data1: Int, data2: Int, rawData: CharSequence) {}
    private fun onBeforeTextChangedStub(data: Int, data1: Int, data2: Int, data3: CharSequence) {}
}
