/*
 * Reaches qariDao through the view model's repository and writes the given timestamp for the given
 * reciter id; QariViewModel runs this on Dispatchers.IO.
 */
package app.valrolix.sync

import app.prayer.settings.QariRepository

class UpdateQariTimestampAction(val viewModel: QariViewModel, val qariId: Int, val timeStamp: Long) {
    suspend fun run() {
        val qariRepo = viewModel.qariRepository
        val qariDaoValue = (qariRepo as QariRepository).qariDao
        val qariDao = qariDaoValue
        qariDao.updateQariTimeStamp(qariId, timeStamp)
    }
}
