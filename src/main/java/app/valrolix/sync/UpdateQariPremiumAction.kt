/*
 * Casts the view model's repository to QariRepository to reach its qariDao, then updates the
 * premium value for the given reciter id.
 */
package app.valrolix.sync

import app.prayer.settings.QariRepository

class UpdateQariPremiumAction(val viewModel: QariViewModel, val qariId: Int) {
    suspend fun run() {
        val qariRepo = viewModel.qariRepository
        val qariDaoValue = (qariRepo as QariRepository).qariDao
        val qariDao = qariDaoValue
        qariDao.updateQariPremiumValue(qariId)
    }
}
