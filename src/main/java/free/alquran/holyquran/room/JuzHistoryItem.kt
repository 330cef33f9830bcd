package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is generated when 0, and juzIndex is not unique, so one juz can end up with several rows.
 */
@Keep
@Entity(tableName = "historyjuzitem")
data class JuzHistoryItem (
    @PrimaryKey(autoGenerate = true) val id:Int = 0,
    val juzIndex: Int,
    val timeStamp: Long
)
