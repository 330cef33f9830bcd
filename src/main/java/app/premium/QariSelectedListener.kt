package app.premium

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

/** Told which reciter was picked in the reciter list dialog. */
fun interface QariSelectedListener {
    fun onQariSelected(qari: QariNamesNode?)
}
