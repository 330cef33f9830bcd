/*
 * Selects the given qari on the repository; a null node, as from a failed fetch, changes nothing.
 */
package app.prayer.settings

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

class QariNodeUpdate(private val node: QariNamesNode?, private val owner: QariRepository) {
    suspend fun run() {
        if(node!=null){
            owner.selectQari(node)
        }
    }
}
