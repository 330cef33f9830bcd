package app.ui

import android.view.LayoutInflater
import android.view.View
import free.alquran.holyquran.R

/**
 * One binding class for the small layouts that hold a root and a few named children. Built from
 * a root and two children, [first] is the root itself; built with a root and three children, the
 * children are [second], [third] and [first], in that order (the trouble-shoot dialog passes retry,
 * stop and wait, and reads retry as second). [kind] tells which layout the binding was made for.
 */
class ViewHolderBinding(
    val root: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val first: View,
    @JvmField val kind: Int,
) {

    constructor(first: View, second: View, third: View, kind: Int) : this(first, second, third, first, kind)

    companion object {

        // Looks every id up under the root in turn; the first one missing is named in the error.
        private fun children(root: View, vararg ids: Int): List<View> = ids.map { id ->
            root.findViewById<View>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
        }

        /** item_keyvalue: the row, its selector layout and its text. */
        @JvmStatic
        fun bindTextView(view: View): ViewHolderBinding {
            val (selector, text) = children(view, R.id.selectorLayout, R.id.titleText)
            return ViewHolderBinding(view, selector, text, 0)
        }

        /** row_language_full_new: the row, the language name and its native name. */
        @JvmStatic
        fun bindLanguageNames(view: View): ViewHolderBinding {
            val (name, nativeName) = children(view, R.id.tvLanguageName, R.id.tvNativeName)
            return ViewHolderBinding(view, name, nativeName, 1)
        }

        /** row_language_full: the row, its top layout and the language name. */
        @JvmStatic
        fun bindLangFull(view: View): ViewHolderBinding {
            val (topLayout, title) = children(view, R.id.topLayout, R.id.tvLanguageName)
            return ViewHolderBinding(view, topLayout, title, 2)
        }

        /** dialog_keyvalue: the card, its list and its title. */
        @JvmStatic
        fun inflateKeyValueDialog(inflater: LayoutInflater): ViewHolderBinding {
            val view = inflater.inflate(R.layout.dialog_keyvalue, null, false)
            val (list, title) = children(view, R.id.recyclerView, R.id.textTitle)
            return ViewHolderBinding(view, list, title, 3)
        }
    }
}
