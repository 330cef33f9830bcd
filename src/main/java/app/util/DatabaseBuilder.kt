package app.util

import free.alquran.holyquran.R
import util.QuranPageUtils

/**
 * The home screen's resume-reading card: which juz (para) the stored resume page lies in, its
 * title image, and whether the card shows "start now" instead.
 */
object DatabaseBuilder {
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
     * The 1-based juz of [page] in [script]: the 16-line pack by its juz start pages, any other
     * by the Othmani pack's pages spread evenly over the 30 juz.
     */
    @JvmStatic
    fun calculateResume(page: Int, script: String): Int =
        QuranPageUtils.juzOf(page, if (script == "quran_ondemand_16") script else "quran_othmani_ondemand_16")

    /** Whether [script] is one of the two packs the resume card knows. */
    @JvmStatic
    fun shouldShowResume(script: String): Boolean =
        script == "quran_ondemand_16" || script == "quran_othmani_ondemand_16"

    /** The title image of the juz that [page] lies in. */
    @JvmStatic
    fun getResumeImage(page: Int, script: String): Int = paraTitles[calculateResume(page, script) - 1]
}
