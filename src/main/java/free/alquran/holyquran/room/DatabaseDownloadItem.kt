package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * id is generated on insert when left at 0; progress is then updated by id.
 */
@Keep
@Entity
class DatabaseDownloadItem(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var downloadId: Int,
    var progress: Int
) : Serializable
