package app.prayer.settings

import domain.QariDataSource
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.room.QariDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.data.PrefRepository

/**
 * Keeps the selected reciter in memory and persists its id in preferences.
 */
class QariRepository(
    val qariDao: QariDao,
    val prefRepository: PrefRepository
) : QariDataSource {

    val selectedQari = MutableStateFlow<QariNamesNode?>(null)

    init {
        // Loads the saved reciter off the main thread, so selectedQari stays null until the loader
        // sets it.
        CoroutineScope(Dispatchers.IO).launch(block = SelectedQariLoader(this@QariRepository))
    }

    fun getLastQariId(): Int {
        // Falls back to id 1 when no reciter has been saved yet.
        return prefRepository.prefs.preferences.getInt("lastQariId", 1)
    }

    fun selectQari(qari: QariNamesNode) {
        // Updates observers first, then persists under "lastQariId", the key getLastQariId reads.
        selectedQari.value = qari
        prefRepository.prefs.putInt(qari.id, "lastQariId")
    }
}
