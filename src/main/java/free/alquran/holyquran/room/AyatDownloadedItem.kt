package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * id is generated on insert when left at 0; ayatId and qariId are stored as strings.
 */
@Keep
data class AyatDownloadedItem(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var ayatId: String,
    var qariId: String,
    var pageNumber: Int,
    var onlinePath: String,
    var storagePath: String
) : Serializable
