/*
 * Handles three click actions on a SimpleSearchView, chosen by action. Action 0 closes the search,
 * passing true. Action 1 clears the EditText held at searchView.C.flow. Any other value starts
 * speech recognition from the activity found for the view's context.
 */
package app.searchview

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.ui.indicator.DotsIndicatorHelper
import com.ferfalk.simplesearchview.SimpleSearchView

class SearchClickListener(
    private val searchView: SimpleSearchView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                searchView.closeSearch(true)
            }
            1 -> {
                val editText = searchView.C.flow as EditText
                editText.setText(null as CharSequence?)
            }
            else -> {
                // If no activity is found for the context, the click does nothing.
                val activity = DotsIndicatorHelper.findActivity(searchView.context) ?: return
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                    val prompt = searchView.v
                    // A prompt is added only when v is non-null and non-empty.
                    if (prompt != null && prompt.isNotEmpty()) {
                        putExtra("android.speech.extra.PROMPT", searchView.v)
                    }
                    putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search")
                    putExtra("android.speech.extra.MAX_RESULTS", 1)
                }
                // The recognized text comes back to this activity's onActivityResult under request
                // code 735.
                activity.startActivityForResult(intent, 735)
            }
        }
    }
}
