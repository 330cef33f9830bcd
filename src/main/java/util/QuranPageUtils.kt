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

    /** First page of each juz in the 16-line pack (the juz index's own list). */
    private val ondemandJuzStartPages = intArrayOf(
        2, 21, 39, 57, 75, 93, 111, 129, 147, 165, 183, 201, 219, 237, 255,
        273, 291, 309, 327, 345, 363, 381, 399, 417, 435, 453, 471, 489, 509, 529
    )

    /**
     * The 16-line pack's pages on which a surah begins, with that surah's number (the reader's own
     * list; a page where several short surahs begin names one of them).
     */
    private val ondemandSurahStartPages = linkedMapOf(
        2 to 1, 3 to 2, 46 to 3, 70 to 4, 97 to 5, 116 to 6, 137 to 7, 160 to 8, 169 to 9,
        188 to 10, 200 to 11, 213 to 12, 225 to 13, 231 to 14, 236 to 15, 241 to 16, 255 to 17,
        265 to 18, 276 to 19, 282 to 20, 291 to 21, 300 to 22, 309 to 23, 316 to 24, 325 to 25,
        331 to 26, 340 to 27, 348 to 28, 358 to 29, 365 to 30, 371 to 31, 374 to 32, 377 to 33,
        386 to 34, 392 to 35, 397 to 36, 402 to 37, 409 to 38, 413 to 39, 421 to 40, 430 to 41,
        435 to 42, 441 to 43, 447 to 44, 449 to 45, 453 to 46, 457 to 47, 461 to 48, 464 to 49,
        467 to 50, 469 to 51, 472 to 52, 474 to 53, 476 to 54, 479 to 55, 482 to 56, 485 to 57,
        489 to 58, 492 to 59, 496 to 60, 498 to 61, 500 to 62, 501 to 63, 503 to 64, 505 to 65,
        507 to 66, 509 to 67, 511 to 68, 513 to 69, 515 to 70, 517 to 71, 519 to 72, 521 to 73,
        522 to 74, 524 to 75, 525 to 76, 527 to 77, 529 to 78, 530 to 79, 531 to 80, 533 to 81,
        534 to 83, 535 to 84, 536 to 85, 537 to 86, 538 to 87, 539 to 89, 540 to 90, 541 to 91,
        542 to 93, 543 to 95, 544 to 97, 545 to 99, 546 to 102, 547 to 105, 548 to 109, 549 to 113
    )

    /**
     * The 1-based juz of [page] in [script]: the 16-line pack by its juz start pages, the Othmani
     * one by its pages spread evenly over the 30 juz.
     */
    fun juzOf(page: Int, script: String): Int {
        if (isDualPane(script)) {
            return (ondemandJuzStartPages.indexOfLast { page >= it } + 1).coerceIn(1, 30)
        }
        val range = pageRange(script)
        val pageCount = range.last - range.first + 1
        return ((page - range.first) * 30 / pageCount + 1).coerceIn(1, 30)
    }

    /**
     * The 1-based number of the surah [page] is in, for the 16-line pack; 0 for other scripts,
     * which carry no surah info.
     */
    fun surahOf(page: Int, script: String): Int {
        if (!isDualPane(script)) return 0
        return ondemandSurahStartPages.entries.lastOrNull { page >= it.key }?.value ?: 1
    }

    /**
     * First page of the 1-based [juz] in [script]: the 16-line pack's own list; other scripts'
     * pages spread evenly over the 30 juz, the first page [juzOf] counts in that juz.
     */
    fun juzStartPage(juz: Int, script: String): Int {
        if (isDualPane(script)) return ondemandJuzStartPages[juz - 1]
        val range = pageRange(script)
        return range.first + ((juz - 1) * (range.last - range.first + 1) + 29) / 30
    }

    /**
     * First page of the 1-based [surah] in [script]. In the 16-line pack, by its surah start pages
     * (a surah they do not name begins on the page of the one named before it); other scripts have
     * no such list, so the surah's [madaniPage] goes to the same place among their pages.
     */
    fun surahStartPage(surah: Int, madaniPage: Int, script: String): Int {
        if (isDualPane(script)) return ondemandSurahStartPages.entries.last { it.value <= surah }.key
        val range = pageRange(script)
        return range.first + (madaniPage - 1) * (range.last - range.first + 1) / 604
    }

    /**
     * The page of [script] as far into [juz] as [madaniPage] lies into [madaniJuz], that juz's
     * pages in the 604-page Madani mushaf: where its quarters begin in the script.
     */
    fun inJuz(madaniPage: Int, juz: Int, madaniJuz: IntRange, script: String): Int {
        val start = juzStartPage(juz, script)
        val end = if (juz == 30) pageRange(script).last + 1 else juzStartPage(juz + 1, script)
        return start + (madaniPage - madaniJuz.first) * (end - start) / (madaniJuz.last - madaniJuz.first + 1)
    }

    /** Whether a surah begins on [page] of the 16-line pack. */
    fun isSurahStart(page: Int, script: String): Boolean =
        isDualPane(script) && ondemandSurahStartPages.containsKey(page)
}
