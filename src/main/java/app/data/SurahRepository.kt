/*
 * Keeps one fixed table of surahs and hands it out in three forms: as stored, with start pages
 * recomputed for the current script, or filtered by a search query. The table lives in the
 * companion object, so it exists without a repository instance; QuranPageInfo reads it directly
 * for its page titles. getSurahs is the only method that uses the PrefRepository passed in, and it
 * reads the script again on every call. buildSurahList does no lookup of its own: it filters
 * whatever list the caller passes, using ObserveSurahUiStateUseCase.matches, and never reads its
 * qariId argument.
 */
package app.data

import app.common.ObserveSurahUiStateUseCase
import free.alquran.holyquran.R
import free.alquran.holyquran.misc.ItemSurah
import util.QuranPageUtils

/**
 * The 114 surahs in mushaf order. surah_index is 0-based, so a surah's list position equals its
 * surah_index. pageno is the surah's first page in the 604-page Madani mushaf; type is "Makki"
 * or "Madni", the two values the player compares against. keywords hold the English meaning of
 * the name for search. audioPath is empty: callers build the audio address from the reciter.
 * getSurahs gives each surah's first page in the script read (PrefRepository's current script).
 */
class SurahRepository(private val prefRepository: PrefRepository) {

    /**
     * Built once when the class is loaded and shared by every instance and by QuranPageInfo, so no
     * caller may assume a private copy. Position i holds surah number i + 1, with surah_index
     * equal to i. For example, index 1 is Al-Baqarah, surah 2, starting on Madani page 2. Start
     * pages repeat where short surahs share a page: Al-Infitar and Al-Mutaffifin both start on
     * 587, and the last three surahs all start on 604. A page therefore cannot be mapped back to a
     * single surah by matching pageno exactly. Reordering, adding or removing an entry breaks the
     * index-equals-position rule that other code depends on.
     */
    companion object {
    /** The list itself, for code with no repository at hand (QuranPageInfo's page titles). */
    val surahs: List<ItemSurah> = listOf(
        ItemSurah("Al-Fatihah", 7, 1, R.drawable.ic_1, "الفاتحة", 0, "", "Makki", listOf("The Opening")),
        ItemSurah("Al-Baqarah", 286, 2, R.drawable.ic_2, "البقرة", 1, "", "Madni", listOf("The Cow")),
        ItemSurah("Ali 'Imran", 200, 50, R.drawable.ic_3, "آل عمران", 2, "", "Madni", listOf("The Family of Imran")),
        ItemSurah("An-Nisa", 176, 77, R.drawable.ic_4, "النساء", 3, "", "Madni", listOf("The Women")),
        ItemSurah("Al-Ma'idah", 120, 106, R.drawable.ic_5, "المائدة", 4, "", "Madni", listOf("The Table Spread")),
        ItemSurah("Al-An'am", 165, 128, R.drawable.ic_6, "الأنعام", 5, "", "Makki", listOf("The Cattle")),
        ItemSurah("Al-A'raf", 206, 151, R.drawable.ic_7, "الأعراف", 6, "", "Makki", listOf("The Heights")),
        ItemSurah("Al-Anfal", 75, 177, R.drawable.ic_8, "الأنفال", 7, "", "Madni", listOf("The Spoils of War")),
        ItemSurah("At-Tawbah", 129, 187, R.drawable.ic_9, "التوبة", 8, "", "Madni", listOf("The Repentance")),
        ItemSurah("Yunus", 109, 208, R.drawable.ic_10, "يونس", 9, "", "Makki", listOf("Jonah")),
        ItemSurah("Hud", 123, 221, R.drawable.ic_11, "هود", 10, "", "Makki", listOf("Hud")),
        ItemSurah("Yusuf", 111, 235, R.drawable.ic_12, "يوسف", 11, "", "Makki", listOf("Joseph")),
        ItemSurah("Ar-Ra'd", 43, 249, R.drawable.ic_13, "الرعد", 12, "", "Madni", listOf("The Thunder")),
        ItemSurah("Ibrahim", 52, 255, R.drawable.ic_14, "إبراهيم", 13, "", "Makki", listOf("Abraham")),
        ItemSurah("Al-Hijr", 99, 262, R.drawable.ic_15, "الحجر", 14, "", "Makki", listOf("The Rocky Tract")),
        ItemSurah("An-Nahl", 128, 267, R.drawable.ic_16, "النحل", 15, "", "Makki", listOf("The Bee")),
        ItemSurah("Al-Isra", 111, 282, R.drawable.ic_17, "الإسراء", 16, "", "Makki", listOf("The Night Journey")),
        ItemSurah("Al-Kahf", 110, 293, R.drawable.ic_18, "الكهف", 17, "", "Makki", listOf("The Cave")),
        ItemSurah("Maryam", 98, 305, R.drawable.ic_19, "مريم", 18, "", "Makki", listOf("Mary")),
        ItemSurah("Taha", 135, 312, R.drawable.ic_20, "طه", 19, "", "Makki", listOf("Ta-Ha")),
        ItemSurah("Al-Anbya", 112, 322, R.drawable.ic_21, "الأنبياء", 20, "", "Makki", listOf("The Prophets")),
        ItemSurah("Al-Hajj", 78, 332, R.drawable.ic_22, "الحج", 21, "", "Madni", listOf("The Pilgrimage")),
        ItemSurah("Al-Mu'minun", 118, 342, R.drawable.ic_23, "المؤمنون", 22, "", "Makki", listOf("The Believers")),
        ItemSurah("An-Nur", 64, 350, R.drawable.ic_24, "النور", 23, "", "Madni", listOf("The Light")),
        ItemSurah("Al-Furqan", 77, 359, R.drawable.ic_25, "الفرقان", 24, "", "Makki", listOf("The Criterion")),
        ItemSurah("Ash-Shu'ara", 227, 367, R.drawable.ic_26, "الشعراء", 25, "", "Makki", listOf("The Poets")),
        ItemSurah("An-Naml", 93, 377, R.drawable.ic_27, "النمل", 26, "", "Makki", listOf("The Ant")),
        ItemSurah("Al-Qasas", 88, 385, R.drawable.ic_28, "القصص", 27, "", "Makki", listOf("The Stories")),
        ItemSurah("Al-'Ankabut", 69, 396, R.drawable.ic_29, "العنكبوت", 28, "", "Makki", listOf("The Spider")),
        ItemSurah("Ar-Rum", 60, 404, R.drawable.ic_30, "الروم", 29, "", "Makki", listOf("The Romans")),
        ItemSurah("Luqman", 34, 411, R.drawable.ic_31, "لقمان", 30, "", "Makki", listOf("Luqman")),
        ItemSurah("As-Sajdah", 30, 415, R.drawable.ic_32, "السجدة", 31, "", "Makki", listOf("The Prostration")),
        ItemSurah("Al-Ahzab", 73, 418, R.drawable.ic_33, "الأحزاب", 32, "", "Madni", listOf("The Combined Forces")),
        ItemSurah("Saba", 54, 428, R.drawable.ic_34, "سبأ", 33, "", "Makki", listOf("Sheba")),
        ItemSurah("Fatir", 45, 434, R.drawable.ic_35, "فاطر", 34, "", "Makki", listOf("The Originator")),
        ItemSurah("Ya-Sin", 83, 440, R.drawable.ic_36, "يس", 35, "", "Makki", listOf("Ya-Sin")),
        ItemSurah("As-Saffat", 182, 446, R.drawable.ic_37, "الصافات", 36, "", "Makki", listOf("Those Who Set the Ranks")),
        ItemSurah("Sad", 88, 453, R.drawable.ic_38, "ص", 37, "", "Makki", listOf("The Letter Sad")),
        ItemSurah("Az-Zumar", 75, 458, R.drawable.ic_39, "الزمر", 38, "", "Makki", listOf("The Troops")),
        ItemSurah("Ghafir", 85, 467, R.drawable.ic_40, "غافر", 39, "", "Makki", listOf("The Forgiver")),
        ItemSurah("Fussilat", 54, 477, R.drawable.ic_41, "فصلت", 40, "", "Makki", listOf("Explained in Detail")),
        ItemSurah("Ash-Shuraa", 53, 483, R.drawable.ic_42, "الشورى", 41, "", "Makki", listOf("The Consultation")),
        ItemSurah("Az-Zukhruf", 89, 489, R.drawable.ic_43, "الزخرف", 42, "", "Makki", listOf("The Ornaments of Gold")),
        ItemSurah("Ad-Dukhan", 59, 496, R.drawable.ic_44, "الدخان", 43, "", "Makki", listOf("The Smoke")),
        ItemSurah("Al-Jathiyah", 37, 499, R.drawable.ic_45, "الجاثية", 44, "", "Makki", listOf("The Crouching")),
        ItemSurah("Al-Ahqaf", 35, 502, R.drawable.ic_46, "الأحقاف", 45, "", "Makki", listOf("The Wind-Curved Sandhills")),
        ItemSurah("Muhammad", 38, 507, R.drawable.ic_47, "محمد", 46, "", "Madni", listOf("Muhammad")),
        ItemSurah("Al-Fath", 29, 511, R.drawable.ic_48, "الفتح", 47, "", "Madni", listOf("The Victory")),
        ItemSurah("Al-Hujurat", 18, 515, R.drawable.ic_49, "الحجرات", 48, "", "Madni", listOf("The Rooms")),
        ItemSurah("Qaf", 45, 518, R.drawable.ic_50, "ق", 49, "", "Makki", listOf("The Letter Qaf")),
        ItemSurah("Adh-Dhariyat", 60, 520, R.drawable.ic_51, "الذاريات", 50, "", "Makki", listOf("The Winnowing Winds")),
        ItemSurah("At-Tur", 49, 523, R.drawable.ic_52, "الطور", 51, "", "Makki", listOf("The Mount")),
        ItemSurah("An-Najm", 62, 526, R.drawable.ic_53, "النجم", 52, "", "Makki", listOf("The Star")),
        ItemSurah("Al-Qamar", 55, 528, R.drawable.ic_54, "القمر", 53, "", "Makki", listOf("The Moon")),
        ItemSurah("Ar-Rahman", 78, 531, R.drawable.ic_55, "الرحمن", 54, "", "Madni", listOf("The Beneficent")),
        ItemSurah("Al-Waqi'ah", 96, 534, R.drawable.ic_56, "الواقعة", 55, "", "Makki", listOf("The Inevitable")),
        ItemSurah("Al-Hadid", 29, 537, R.drawable.ic_57, "الحديد", 56, "", "Madni", listOf("The Iron")),
        ItemSurah("Al-Mujadila", 22, 542, R.drawable.ic_58, "المجادلة", 57, "", "Madni", listOf("The Pleading Woman")),
        ItemSurah("Al-Hashr", 24, 545, R.drawable.ic_59, "الحشر", 58, "", "Madni", listOf("The Exile")),
        ItemSurah("Al-Mumtahanah", 13, 549, R.drawable.ic_60, "الممتحنة", 59, "", "Madni", listOf("The Woman to Be Examined")),
        ItemSurah("As-Saf", 14, 551, R.drawable.ic_61, "الصف", 60, "", "Madni", listOf("The Ranks")),
        ItemSurah("Al-Jumu'ah", 11, 553, R.drawable.ic_62, "الجمعة", 61, "", "Madni", listOf("Friday")),
        ItemSurah("Al-Munafiqun", 11, 554, R.drawable.ic_63, "المنافقون", 62, "", "Madni", listOf("The Hypocrites")),
        ItemSurah("At-Taghabun", 18, 556, R.drawable.ic_64, "التغابن", 63, "", "Madni", listOf("The Mutual Disillusion")),
        ItemSurah("At-Talaq", 12, 558, R.drawable.ic_65, "الطلاق", 64, "", "Madni", listOf("The Divorce")),
        ItemSurah("At-Tahrim", 12, 560, R.drawable.ic_66, "التحريم", 65, "", "Madni", listOf("The Prohibition")),
        ItemSurah("Al-Mulk", 30, 562, R.drawable.ic_67, "الملك", 66, "", "Makki", listOf("The Sovereignty")),
        ItemSurah("Al-Qalam", 52, 564, R.drawable.ic_68, "القلم", 67, "", "Makki", listOf("The Pen")),
        ItemSurah("Al-Haqqah", 52, 566, R.drawable.ic_69, "الحاقة", 68, "", "Makki", listOf("The Reality")),
        ItemSurah("Al-Ma'arij", 44, 568, R.drawable.ic_70, "المعارج", 69, "", "Makki", listOf("The Ascending Stairways")),
        ItemSurah("Nuh", 28, 570, R.drawable.ic_71, "نوح", 70, "", "Makki", listOf("Noah")),
        ItemSurah("Al-Jinn", 28, 572, R.drawable.ic_72, "الجن", 71, "", "Makki", listOf("The Jinn")),
        ItemSurah("Al-Muzzammil", 20, 574, R.drawable.ic_73, "المزمل", 72, "", "Makki", listOf("The Enshrouded One")),
        ItemSurah("Al-Muddaththir", 56, 575, R.drawable.ic_74, "المدثر", 73, "", "Makki", listOf("The Cloaked One")),
        ItemSurah("Al-Qiyamah", 40, 577, R.drawable.ic_75, "القيامة", 74, "", "Makki", listOf("The Resurrection")),
        ItemSurah("Al-Insan", 31, 578, R.drawable.ic_76, "الإنسان", 75, "", "Madni", listOf("Man")),
        ItemSurah("Al-Mursalat", 50, 580, R.drawable.ic_77, "المرسلات", 76, "", "Makki", listOf("The Emissaries")),
        ItemSurah("An-Naba", 40, 582, R.drawable.ic_78, "النبأ", 77, "", "Makki", listOf("The Tidings")),
        ItemSurah("An-Nazi'at", 46, 583, R.drawable.ic_79, "النازعات", 78, "", "Makki", listOf("Those Who Drag Forth")),
        ItemSurah("'Abasa", 42, 585, R.drawable.ic_80, "عبس", 79, "", "Makki", listOf("He Frowned")),
        ItemSurah("At-Takwir", 29, 586, R.drawable.ic_81, "التكوير", 80, "", "Makki", listOf("The Overthrowing")),
        ItemSurah("Al-Infitar", 19, 587, R.drawable.ic_82, "الانفطار", 81, "", "Makki", listOf("The Cleaving")),
        ItemSurah("Al-Mutaffifin", 36, 587, R.drawable.ic_83, "المطففين", 82, "", "Makki", listOf("The Defrauding")),
        ItemSurah("Al-Inshiqaq", 25, 589, R.drawable.ic_84, "الانشقاق", 83, "", "Makki", listOf("The Sundering")),
        ItemSurah("Al-Buruj", 22, 590, R.drawable.ic_85, "البروج", 84, "", "Makki", listOf("The Mansions of the Stars")),
        ItemSurah("At-Tariq", 17, 591, R.drawable.ic_86, "الطارق", 85, "", "Makki", listOf("The Night Comer")),
        ItemSurah("Al-A'la", 19, 591, R.drawable.ic_87, "الأعلى", 86, "", "Makki", listOf("The Most High")),
        ItemSurah("Al-Ghashiyah", 26, 592, R.drawable.ic_88, "الغاشية", 87, "", "Makki", listOf("The Overwhelming")),
        ItemSurah("Al-Fajr", 30, 593, R.drawable.ic_89, "الفجر", 88, "", "Makki", listOf("The Dawn")),
        ItemSurah("Al-Balad", 20, 594, R.drawable.ic_90, "البلد", 89, "", "Makki", listOf("The City")),
        ItemSurah("Ash-Shams", 15, 595, R.drawable.ic_91, "الشمس", 90, "", "Makki", listOf("The Sun")),
        ItemSurah("Al-Layl", 21, 595, R.drawable.ic_92, "الليل", 91, "", "Makki", listOf("The Night")),
        ItemSurah("Ad-Duhaa", 11, 596, R.drawable.ic_93, "الضحى", 92, "", "Makki", listOf("The Morning Hours")),
        ItemSurah("Ash-Sharh", 8, 596, R.drawable.ic_94, "الشرح", 93, "", "Makki", listOf("The Relief")),
        ItemSurah("At-Tin", 8, 597, R.drawable.ic_95, "التين", 94, "", "Makki", listOf("The Fig")),
        ItemSurah("Al-'Alaq", 19, 597, R.drawable.ic_96, "العلق", 95, "", "Makki", listOf("The Clot")),
        ItemSurah("Al-Qadr", 5, 598, R.drawable.ic_97, "القدر", 96, "", "Makki", listOf("The Power")),
        ItemSurah("Al-Bayyinah", 8, 598, R.drawable.ic_98, "البينة", 97, "", "Madni", listOf("The Clear Proof")),
        ItemSurah("Az-Zalzalah", 8, 599, R.drawable.ic_99, "الزلزلة", 98, "", "Madni", listOf("The Earthquake")),
        ItemSurah("Al-'Adiyat", 11, 599, R.drawable.ic_100, "العاديات", 99, "", "Makki", listOf("The Chargers")),
        ItemSurah("Al-Qari'ah", 11, 600, R.drawable.ic_101, "القارعة", 100, "", "Makki", listOf("The Calamity")),
        ItemSurah("At-Takathur", 8, 600, R.drawable.ic_102, "التكاثر", 101, "", "Makki", listOf("The Rivalry in Increase")),
        ItemSurah("Al-'Asr", 3, 601, R.drawable.ic_103, "العصر", 102, "", "Makki", listOf("The Declining Day")),
        ItemSurah("Al-Humazah", 9, 601, R.drawable.ic_104, "الهمزة", 103, "", "Makki", listOf("The Slanderer")),
        ItemSurah("Al-Fil", 5, 601, R.drawable.ic_105, "الفيل", 104, "", "Makki", listOf("The Elephant")),
        ItemSurah("Quraysh", 4, 602, R.drawable.ic_106, "قريش", 105, "", "Makki", listOf("Quraysh")),
        ItemSurah("Al-Ma'un", 7, 602, R.drawable.ic_107, "الماعون", 106, "", "Makki", listOf("The Small Kindnesses")),
        ItemSurah("Al-Kawthar", 3, 602, R.drawable.ic_108, "الكوثر", 107, "", "Makki", listOf("The Abundance")),
        ItemSurah("Al-Kafirun", 6, 603, R.drawable.ic_109, "الكافرون", 108, "", "Makki", listOf("The Disbelievers")),
        ItemSurah("An-Nasr", 3, 603, R.drawable.ic_110, "النصر", 109, "", "Madni", listOf("The Divine Support")),
        ItemSurah("Al-Masad", 5, 603, R.drawable.ic_111, "المسد", 110, "", "Makki", listOf("The Palm Fiber")),
        ItemSurah("Al-Ikhlas", 4, 604, R.drawable.ic_112, "الإخلاص", 111, "", "Makki", listOf("The Sincerity")),
        ItemSurah("Al-Falaq", 5, 604, R.drawable.ic_113, "الفلق", 112, "", "Makki", listOf("The Daybreak")),
        ItemSurah("An-Nas", 6, 604, R.drawable.ic_114, "الناس", 113, "", "Makki", listOf("Mankind")),
    )
    }

    /** The surahs with pageno the first page in the current script, as the surah index opens it. */
    fun getSurahs(): List<ItemSurah> {
        // The script is fetched here rather than cached in the constructor. A script change in
        // PrefRepository therefore shows up the next time getSurahs is called, with no need to
        // rebuild the repository.
        val script = prefRepository.getCurrentScript()
        // surah_index + 1 turns the 0-based index into the 1-based surah number that
        // QuranPageUtils receives, together with the Madani start page and the script name. For
        // Al-Fatihah the call is surahStartPage(1, 1, script). Whatever it returns becomes pageno.
        // copy makes a new ItemSurah for each entry, so the shared companion list keeps its Madani
        // pages. map returns a fresh list of the same 114 surahs in the same order, so list
        // positions still match surah_index.
        return surahs.map { it.copy(pageno = QuranPageUtils.surahStartPage(it.surah_index + 1, it.pageno, script)) }
    }

    /**
     * Returns the shared companion list itself, with the Madani start pages as stored and not
     * adjusted for the current script. Use getSurahs wherever a page must open in the script being
     * read. This list suits callers that only need names, counts or search keywords.
     */
    fun getSurahList(): List<ItemSurah> = surahs

    /** The surahs of [surahList] that the search [query] matches; the list is the same for each reciter ([qariId]). */
    fun buildSurahList(query: String?, surahList: List<ItemSurah>, qariId: String): List<ItemSurah> =
        surahList.filter { ObserveSurahUiStateUseCase.matches(it, query) }
}
