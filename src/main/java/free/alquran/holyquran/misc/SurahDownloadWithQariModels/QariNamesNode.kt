/*
 * Serializable record of a qari entry with name, base_address, subText, purchase and timeStamp,
 * where id defaults to 0.
 */
package free.alquran.holyquran.misc.SurahDownloadWithQariModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QariNamesNode(
    var id: Int = 0,
    var name: String,
    var base_address: String,
    var subText: String,
    var purchase: Int,
    var timeStamp: Long
) : Serializable
