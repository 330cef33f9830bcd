package app.valrolix.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prayer.settings.QariRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the repository that the Qari sync actions reach through to its DAO.
 */
class QariViewModel(qariRepository: QariRepository): ViewModel(){
    val qariRepository = qariRepository

    /** Marks the reciter as unlocked, off the main thread. */
    fun updateQariPremium(qariId: Int) {
        viewModelScope.launch(Dispatchers.IO) { UpdateQariPremiumAction(this@QariViewModel, qariId).run() }
    }

    /** Stores when the reciter's unlock ends, off the main thread. */
    fun updateQariTimestamp(qariId: Int, timeStamp: Long) {
        viewModelScope.launch(Dispatchers.IO) { UpdateQariTimestampAction(this@QariViewModel, qariId, timeStamp).run() }
    }
}
