package app.valrolix.sync

import androidx.lifecycle.ViewModel
import app.prayer.settings.QariRepository

/**
 * Holds the repository that the Qari sync actions reach through to its DAO.
 */
class QariViewModel(qariRepository: QariRepository): ViewModel(){
    val qariRepository = qariRepository
}
