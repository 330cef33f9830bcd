package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.notify.TinyDB
import app.util3.ViewUtils
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.room.QariDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Reciter picker state: the stored reciters and whether the user has premium. */
class QariSelectViewModel(qariDao: QariDao, private val prefs: TinyDB) : ViewModel() {

    /** Every stored reciter, again each time the table changes; an empty table gives an empty list. */
    val qariNames: Flow<List<QariNamesNode>> = qariDao.getQariData().asFlow().map { it.orEmpty() }

    /** Read from the stored purchase flags each time it is asked. */
    val premiumState: Boolean
        get() = ViewUtils.isPremiumUser(prefs)
}
