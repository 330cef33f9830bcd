/*
 * Room entity row holding an Int value and a Long timeStamp. Leaving id at 0 lets the database
 * assign it on insert.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class SurahHistoryItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val velroZo: Int,
    val timeStamp: Long
)
