package app.quran

import android.content.Context
import free.alquran.holyquran.R
import free.alquran.holyquran.model.Item
import util.QuranPageUtils

/**
 * The juzz-list role of app.quran.PremiumDialogBinding (kind 18), on its own: holds the rows
 * JuzzListLoader builds, names each juzz from the Juzz string array and gives its first page.
 */
class JuzzHolder(private val context: Context) {

    var list: ArrayList<Item>? = null

    /** Name of the 1-based juzz [juzz], as listed in R.array.Juzz. */
    fun getJuzzName(juzz: Int): String = context.resources.getStringArray(R.array.Juzz)[juzz - 1]

    companion object {
        /** First page of the 1-based juzz [juzz] in [script], the page numbers the reader shows. */
        @JvmStatic
        fun getJuzzPage(juzz: Int, script: String): Int = QuranPageUtils.juzStartPage(juzz, script)
    }
}
