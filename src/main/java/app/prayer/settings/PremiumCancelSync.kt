/*
 * Cancels premium for each stored qari other than id 1 whose timeStamp precedes the cutoff. If the
 * selected qari is one of them, qari 1 is loaded on IO and selected on Main. A failure on one qari
 * is printed and the loop goes on.
 */
package app.prayer.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumCancelSync(
    private val owner: QariRepository,
    private val cutoffTime: Long
) {
    suspend fun run() {
        val qaris = withContext(Dispatchers.IO) {
            owner.qariDao.getQariDataList().orEmpty()
        }

        qaris.forEach { qari ->
            try {
                // Only strictly older timestamps count, and id 1 is never cancelled, since it is
                // the qari fallen back to below.
                if (qari.timeStamp < cutoffTime && qari.id != 1) {
                    owner.qariDao.updateQariPremiumCancelled(qari.id)
                    val value = owner.selectedQari.value
                    // The selected qari lost premium access: fall back to the default qari
                    if (value != null && value.id == qari.id) {
                        val defaultQari = withContext(Dispatchers.IO) {
                            QariFetch(owner, 1).fetch()
                        }
                        withContext(Dispatchers.Main) {
                            QariNodeUpdate(defaultQari, owner).run()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
