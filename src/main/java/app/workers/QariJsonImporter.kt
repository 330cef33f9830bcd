/*
 * Imports qari records from a JSON array string. Gson parses the string into QariNamesNode
 * objects, and the whole list is inserted through the qari repository's DAO. After that, the
 * repository syncs the first node.
 */
package app.workers

import app.prayer.settings.QariRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.workerPackg.DataSyncWorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QariJsonImporter(
    private val json: String,
    private val workManager: DataSyncWorkManager,
) {

    /**
     * Parses on the calling dispatcher, then writes on IO. An empty list still inserts, but
     * no node is synced.
     */
    suspend fun importQaris() {
        val gson: Gson = GsonBuilder().create()
        // Building a parameterized type keeps the element class at runtime, so Gson creates
        // QariNamesNode objects instead of generic maps.
        val listType = TypeToken.getParameterized(
            List::class.java,
            QariNamesNode::class.java
        ).type
        // Malformed JSON makes Gson throw here, before anything is written.
        val data: List<QariNamesNode> = gson.fromJson(json, listType)
        withContext(Dispatchers.IO) {
            val repo =
                workManager.qariRepository as QariRepository

            repo.qariDao.insertQariData(data)

            // Runs after the insert; later nodes are inserted but not synced.
            data.firstOrNull()?.let { repo.syncQariNode(it) }
        }
    }
}
