package util

/**
 * Page numbering of the Quran script modules.
 */
object QuranPageUtils {

    /**
     * True for the script whose page images start at page 2 (quran_ondemand_16), so a stored page
     * sits two places after its list position; the other scripts start at page 1.
     */
    fun isDualPane(script: String): Boolean = script == "quran_ondemand_16"

    /**
     * The page images of a script module: 2 to 550 for the 16-line pack, 1 to 521 for the Othmani
     * pack, and the single page 0 for any other name.
     */
    fun pageRange(script: String): IntRange = when (script) {
        "quran_ondemand_16" -> 2..550
        "quran_othmani_ondemand_16" -> 1..521
        else -> 0..0
    }
}
