/*
 * Looks up one qari by id in the DAO, turning any exception into null instead of throwing.
 */
package app.prayer.settings

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

class QariFetch(private val owner: QariRepository, private val qariId: Int) {
    suspend fun fetch(): QariNamesNode? {
        return try {
            owner.qariDao.getQariById(qariId)
        } catch (e: Exception) {
            null
        }
    }
}
