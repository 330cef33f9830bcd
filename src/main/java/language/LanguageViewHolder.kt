package language

import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.scroll.ItemViewHolder
import free.alquran.holyquran.R

/**
 * Holder for the language rows of AzanAdapter (row_language): the language name and its radio
 * button.
 */
class LanguageViewHolder(val root: ConstraintLayout) : ItemViewHolder(root) {
    val nameText = root.findViewById<TextView>(R.id.tvLanguageName) as TextView
    val selector = root.findViewById<RadioButton>(R.id.radioLangSelecter) as RadioButton
}
