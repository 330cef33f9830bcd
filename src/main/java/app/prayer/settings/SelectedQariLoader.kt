package app.prayer.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Reads the saved reciter id and puts that reciter, when the list has it, into selectedQari.
 */
class SelectedQariLoader(private val owner: QariRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val qari = owner.qariDao.getQariById(owner.getLastQariId()) ?: return
        owner.selectedQari.value = qari
    }
}
