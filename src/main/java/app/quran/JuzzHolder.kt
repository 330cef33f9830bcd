package app.quran

import android.content.Context
import free.alquran.holyquran.R
import free.alquran.holyquran.model.Item

/**
 * The juzz-list role of app.quran.PremiumDialogBinding (kind 18), on its own: holds the rows
 * JuzzListLoader builds, names each juzz from the Juzz string array and gives its first page.
 */
class JuzzHolder(private val context: Context) {

    var list: ArrayList<Item>? = null

    /** Name of the 1-based juzz [juzz], as listed in R.array.Juzz. */
    fun getJuzzName(juzz: Int): String = context.resources.getStringArray(R.array.Juzz)[juzz - 1]

    companion object {
        /** First page of each juzz in the 604-page Madani mushaf, juzz 1 first. */
        private val MADANI_JUZZ_PAGES = intArrayOf(
            1, 22, 42, 62, 82, 102, 121, 142, 162, 182,
            201, 222, 242, 262, 282, 302, 322, 342, 362, 382,
            402, 422, 442, 462, 482, 502, 522, 542, 562, 582
        )

        /**
         * First page of the 1-based juzz [juzz]. The page numbers are those of the 604-page
         * mushaf, the numbering SurahRepository uses too, whatever the [script].
         */
        @JvmStatic
        fun getJuzzPage(juzz: Int, script: String): Int = MADANI_JUZZ_PAGES[juzz - 1]
    }
}
