/*
 * One azan row: its names, link and file path, plus the status string and progress that AzanDao
 * updates, defaulting to AZAN_ONLINE and 0.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "AzanModel")
data class AzanModel(
    @PrimaryKey val azanId: Int,
    val name: String,
    val localName:String,
    var path: String?,
    val link: String,
    var azanDownloadStatus: String = "AZAN_ONLINE",
    var progress: Int = 0
)
