package app.valrolix.sync

import app.valrolix.repository.QariRepositoryImpl

class UpdateQariPremiumAction(val viewModel: QariViewModel, val qariId: Int) {
    suspend fun run() {
        val qariRepo = viewModel.qariRepository
        // The cast throws ClassCastException unless the repository is a QariRepositoryImpl.
        val qariDaoValue = (qariRepo as QariRepositoryImpl).qariDaoValue
        val qariDao = qariDaoValue
        qariDao.updateQariPremiumValue(qariId)
    }
}
