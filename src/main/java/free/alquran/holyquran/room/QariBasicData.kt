package free.alquran.holyquran.room

import androidx.annotation.Keep

/**
 * The three QariList values that QariDao.getQariDataList reads: the qari, whether it is premium
 * (1) or not (0), and its stored time stamp.
 */
@Keep
data class QariBasicData(
    val id: Int,
    val isPremium: Int,
    val timeStamp: Long
)
