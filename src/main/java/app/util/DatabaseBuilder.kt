package app.util

import free.alquran.holyquran.R

/**
 * The home screen's resume-reading card: which juz (para) the stored resume page lies in, its
 * title image, and whether the card shows "start now" instead.
 */
object DatabaseBuilder {
    /** First page of each juz in the 16-line pack (the juz index's own list). */
    private val ondemandJuzStartPages = intArrayOf(
        2, 21, 39, 57, 75, 93, 111, 129, 147, 165, 183, 201, 219, 237, 255,
        273, 291, 309, 327, 345, 363, 381, 399, 417, 435, 453, 471, 489, 509, 529
    )

    /** The Othmani pack's page count (its page-image range is 1..521). */
    private const val OTHMANI_PAGES = 521

    private val paraTitles = intArrayOf(
        R.drawable.ic_para_1, R.drawable.ic_para_2, R.drawable.ic_para_3, R.drawable.ic_para_4,
        R.drawable.ic_para_5, R.drawable.ic_para_6, R.drawable.ic_para_7, R.drawable.ic_para_8,
        R.drawable.ic_para_9, R.drawable.ic_para_10, R.drawable.ic_para_11, R.drawable.ic_para_12,
        R.drawable.ic_para_13, R.drawable.ic_para_14, R.drawable.ic_para_15, R.drawable.ic_para_16,
        R.drawable.ic_para_17, R.drawable.ic_para_18, R.drawable.ic_para_19, R.drawable.ic_para_20,
        R.drawable.ic_para_21, R.drawable.ic_para_22, R.drawable.ic_para_23, R.drawable.ic_para_24,
        R.drawable.ic_para_25, R.drawable.ic_para_26, R.drawable.ic_para_27, R.drawable.ic_para_28,
        R.drawable.ic_para_29, R.drawable.ic_para_30
    )

    /**
     * The 1-based juz of [page] in [script]: the 16-line pack by its juz start pages, the Othmani
     * one by its pages spread evenly over the 30 juz.
     */
    @JvmStatic
    fun calculateResume(page: Int, script: String): Int {
        if (script == "quran_ondemand_16") {
            val juz = ondemandJuzStartPages.indexOfLast { page >= it } + 1
            return juz.coerceIn(1, 30)
        }
        return ((page - 1) * 30 / OTHMANI_PAGES + 1).coerceIn(1, 30)
    }

    /** Whether [script] is one of the two packs the resume card knows. */
    @JvmStatic
    fun shouldShowResume(script: String): Boolean =
        script == "quran_ondemand_16" || script == "quran_othmani_ondemand_16"

    /** The title image of the juz that [page] lies in. */
    @JvmStatic
    fun getResumeImage(page: Int, script: String): Int = paraTitles[calculateResume(page, script) - 1]
}
