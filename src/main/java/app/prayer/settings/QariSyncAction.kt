/*
 * Launches the premium sync with the current time as cutoff in a detached IO scope without
 * awaiting it, then restores the last selected qari.
 */
package app.prayer.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QariSyncAction(private val owner: QariRepository) {
    suspend fun run() {
        val time = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch {
            PremiumCancelSync(owner, time).run()
        }
        owner.selectedQari.value = owner.qariDao.getQariById(owner.getLastQariId())
    }
}
