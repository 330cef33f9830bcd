package app.quran.qari

/**
 * The fragment_surah_index views role of QuranVersionBinding (kind 0), on its own: VelroZoFragment
 * fills it in onCreateView and its helpers cast each view where they use it.
 */
class SurahIndexBinding {
    var root: Any? = null
    // btn_qari_opener, the reciter card
    var topRightSize: Any? = null
    var clTop: Any? = null
    var imgQari: Any? = null
    var ivBack: Any? = null
    var progressSurah: Any? = null
    var recyclerViewSurah: Any? = null
    var search: Any? = null
    var surahTopBar: Any? = null
    // tv_title
    var leftEdge: Any? = null
    var txtNoitem: Any? = null
    var txtQarititle: Any? = null
}
