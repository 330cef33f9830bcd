package app.quran.qari

/**
 * SurahListCombiner's owner, the surah-list role of the merged QariDaoImpl (kept out): its search
 * query (`mapHolder`) and surahs (`database`) stand in the surah screen's use case.
 */
typealias QariDaoImpl = app.common.ObserveSurahUiStateUseCase
