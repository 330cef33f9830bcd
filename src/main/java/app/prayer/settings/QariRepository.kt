package app.prayer.settings

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.QariDataSource
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.room.QariDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.PrefRepository
import contracts.QariRepositoryContract

/**
 * Keeps the selected reciter in memory and persists its id in preferences.
 */
class QariRepository(
    val qariDao: QariDao,
    val prefRepository: PrefRepository
) : QariRepositoryContract {

    val selectedQari = MutableStateFlow<QariNamesNode?>(null)

    init {
        // Loads the saved reciter off the main thread, so selectedQari stays null until the loader
        // sets it.
        CoroutineScope(Dispatchers.IO).launch(block = SelectedQariLoader(this@QariRepository))
    }

    /** The selected reciter (selectedQari), as the surah list's view model reads it. */
    val selectedQariFlow: StateFlow<QariNamesNode?> get() = selectedQari

    /** The saved reciter's id (getLastQariId), as the surah list's qari pick reads it. */
    fun currentQariId(): Int = getLastQariId()

    /** Selects and saves the reciter (selectedQari), as the surah list's qari pick calls it. */
    fun saveQari(qari: QariNamesNode) = selectQari(qari)

    fun getLastQariId(): Int {
        // Falls back to id 1 when no reciter has been saved yet.
        return prefRepository.tinyDB.preferences.getInt("lastQariId", 1)
    }

    suspend fun getQariCount(): Int = qariDao.countQari()

    suspend fun deleteQari() {
        qariDao.deleteQariData()
    }

    /**
     * Parses the bundled reciter list (a JSON array of QariNamesNode) and writes it on IO. An
     * empty list throws on data[0], which fails the sync work.
     */
    suspend fun insertQariData(json: String) {
        // Built at runtime because a plain List class loses its element type to erasure.
        val listType = TypeToken.getParameterized(List::class.java, QariNamesNode::class.java).type
        val data: List<QariNamesNode> = Gson().fromJson(json, listType)
        withContext(Dispatchers.IO) {
            qariDao.insertQariData(data)
            syncQariNode(data[0])
        }
    }

    /** Stamps every qari with the same single clock reading, in milliseconds. */
    suspend fun updateTimeStamp() {
        qariDao.updateAllQarisTimeStamp(System.currentTimeMillis())
    }

    /**
     * The loader in init found nothing while the table was empty; once rows exist the saved reciter
     * is selected, or the given one when the saved id is not in the list.
     */
    suspend fun syncQariNode(qari: QariNamesNode) {
        if (selectedQari.value == null) {
            selectedQari.value = qariDao.getQariById(getLastQariId()) ?: qari
        }
    }

    /** Whether the surah list opens on the reciter first; kept under "showQariFirst". */
    fun setShowQariFirst(show: Boolean) {
        prefRepository.prefs.putBoolean("showQariFirst", show)
    }

    fun selectQari(qari: QariNamesNode) {
        // Updates observers first, then persists under "lastQariId", the key getLastQariId reads.
        selectedQari.value = qari
        prefRepository.tinyDB.putInt(qari.id, "lastQariId")
    }
}
