/*
 * Holds one option row as display text, a title and a float value. Equality and hash both cover
 * all three fields, with value compared through compareTo, so equal instances also share a hash in
 * sets and map keys.
 */
package app.dialogs

class ItemModel(val textToShow: String, val title: String, val value: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemModel) return false

        if (textToShow != other.textToShow) return false
        if (title != other.title) return false
        if (value.compareTo(other.value) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textToShow.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeyValueModel(textToShow=$textToShow, title=$title, value=$value)"
    }
}
