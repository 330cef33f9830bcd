// Stands in for SimpleSearchView of the com.ferfalk SimpleSearchView library, which no package
// registry reached here serves. A FrameLayout holding an EditText and a clear button; it reports
// query text changes and submits to its OnQueryTextListener and open/close to its SearchViewListener.
// The short-named fields (C, v, y, z, A, c, d, c(Boolean)) are the ones the library's own listeners
// in app/searchview and app/dialogs/TextChangeWatcher (kind 2) read and write; this stand-in does the
// same work itself so it does not depend on those app files.
package com.ferfalk.simplesearchview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton

class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
        fun onQueryTextCleared(): Boolean
    }

    interface SearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
        fun onSearchViewShownAnimation()
        fun onSearchViewClosedAnimation()
    }

    /** The views of the search bar: [flow] is the query field, [d] the clear button. */
    class Views(val flow: EditText, val d: ImageButton)

    @JvmField val C: Views

    /** Prompt for voice search. */
    @JvmField var v: String? = null

    /** Query text listener. */
    @JvmField var y: OnQueryTextListener? = null

    /** Open/close listener. */
    @JvmField var z: SearchViewListener? = null

    /** Set while the query is cleared from code, so no change is reported. */
    @JvmField var A: Boolean = false

    /** Current query text. */
    @JvmField var c: CharSequence? = null

    /** Last query text reported to the listener. */
    @JvmField var d: String? = null

    var isSearchOpen: Boolean = false
        private set

    init {
        val editText = EditText(context).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        val clear = ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(0)
            visibility = View.GONE
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        addView(clear, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END))
        C = Views(editText, clear)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!A) onQueryChanged(s ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        editText.setOnEditorActionListener { _, _, _ ->
            val text = editText.text
            if (text != null && TextUtils.getTrimmedLength(text) > 0) {
                val listener = y
                if (listener != null) {
                    listener.onQueryTextSubmit(text.toString())
                } else {
                    closeSearch(true)
                }
            }
            true
        }
        clear.setOnClickListener { editText.setText(null as CharSequence?) }
        visibility = View.GONE
    }

    private fun onQueryChanged(text: CharSequence) {
        c = text
        C.d.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        c(TextUtils.isEmpty(text))
        if (!TextUtils.equals(text, d)) {
            y?.onQueryTextChange(text.toString())
            if (text.isEmpty()) y?.onQueryTextCleared()
        }
        d = text.toString()
    }

    /** Shows the voice button only when [show] is set and the field is empty; the stand-in has none. */
    fun c(show: Boolean) {}

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        y = listener
    }

    fun setOnSearchViewListener(listener: SearchViewListener?) {
        z = listener
    }

    @JvmOverloads
    fun showSearch(animate: Boolean = true) {
        if (isSearchOpen) return
        C.flow.setText(c)
        C.flow.requestFocus()
        visibility = View.VISIBLE
        isSearchOpen = true
        z?.onSearchViewShown()
        if (animate) z?.onSearchViewShownAnimation()
    }

    @JvmOverloads
    fun closeSearch(animate: Boolean = true) {
        if (!isSearchOpen) return
        A = true
        C.flow.setText(null as CharSequence?)
        A = false
        clearFocus()
        visibility = View.GONE
        isSearchOpen = false
        z?.onSearchViewClosed()
        if (animate) z?.onSearchViewClosedAnimation()
    }

    override fun clearFocus() {
        super.clearFocus()
        C.flow.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }
}
