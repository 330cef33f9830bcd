package app.valrolix.sync

import app.valrolix.repository.QariRepositoryImpl

class UpdateQariTimestampAction(val viewModel: QariViewModel, val qariId: Int, val timeStamp: Long) {
    suspend fun run() {
        val qariRepo = viewModel.qariRepository
        // Throws ClassCastException if the view model holds any other QariRepository
        // implementation.
        val qariDaoValue = (qariRepo as QariRepositoryImpl).qariDaoValue
        val qariDao = qariDaoValue
        qariDao.updateQariTimeStamp(qariId, timeStamp)
    }
}
