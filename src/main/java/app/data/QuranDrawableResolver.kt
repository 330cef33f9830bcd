package app.data

import app.repository.QuranRepository
import android.content.Context
import free.alquran.holyquran.R

class QuranDrawableResolver(private val context: Context) : QuranRepository {

    companion object {
        /**
         * Ranges kept per script; only the two named scripts map to page images.
         */
        private val ondemandIndexRange = 2..550
        private val othmaniIndexRange = 1..521
        private val zeroIndexRange = 0..0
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
}
