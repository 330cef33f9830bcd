package app.data

import app.repository.QuranRepository
import android.content.Context
import free.alquran.holyquran.R
import util.QuranPageUtils

class QuranDrawableResolver(val context: Context) : QuranRepository {

    companion object {
        /**
         * Ranges kept per script; only the two named scripts map to page images.
         */
        val ondemandIndexRange = QuranPageUtils.pageRange("quran_ondemand_16")
        val othmaniIndexRange = QuranPageUtils.pageRange("quran_othmani_ondemand_16")
        val zeroIndexRange = QuranPageUtils.pageRange("")

        /**
         * The name images of the 30 juz (ic_juz1 to ic_juz30), first juz first; a page shows the
         * image of the juz it falls in.
         */
        private val pageDrawableIds = intArrayOf(
            R.drawable.ic_juz1, R.drawable.ic_juz2, R.drawable.ic_juz3, R.drawable.ic_juz4,
            R.drawable.ic_juz5, R.drawable.ic_juz6, R.drawable.ic_juz7, R.drawable.ic_juz8,
            R.drawable.ic_juz9, R.drawable.ic_juz10, R.drawable.ic_juz11, R.drawable.ic_juz12,
            R.drawable.ic_juz13, R.drawable.ic_juz14, R.drawable.ic_juz15, R.drawable.ic_juz16,
            R.drawable.ic_juz17, R.drawable.ic_juz18, R.drawable.ic_juz19, R.drawable.ic_juz20,
            R.drawable.ic_juz21, R.drawable.ic_juz22, R.drawable.ic_juz23, R.drawable.ic_juz24,
            R.drawable.ic_juz25, R.drawable.ic_juz26, R.drawable.ic_juz27, R.drawable.ic_juz28,
            R.drawable.ic_juz29, R.drawable.ic_juz30
        )

        /**
         * The juz index (0 to 29) of a page: the 16-line pack ([ondemand]) by its juz start
         * pages, the Othmani pack by its page range split into 30 equal parts.
         */
        private fun Int.toPageIndex(ondemand: Boolean): Int =
            QuranPageUtils.juzOf(this, if (ondemand) "quran_ondemand_16" else "quran_othmani_ondemand_16") - 1
    }

    override fun getPageDrawable(page_no: Int, quranName: String): Int  {

        if (quranName == "quran_ondemand_16") {
            // The boolean selects the index mapping for the ondemand script; the othmani script
            // passes false.
            val index = page_no.toPageIndex(true)
            return pageDrawableIds[index]
        } else if (quranName == "quran_othmani_ondemand_16") {
            val index = page_no.toPageIndex(false)
            return pageDrawableIds[index]
        }

        // Any other script name falls back to this fixed drawable.
        return R.drawable.ic_juz1
    }

    /** The juz image of a page, under the name the reader's bookmark tap uses. */
    fun getDrawableRes(page: Int, quranName: String): Int = getPageDrawable(page, quranName)
}
