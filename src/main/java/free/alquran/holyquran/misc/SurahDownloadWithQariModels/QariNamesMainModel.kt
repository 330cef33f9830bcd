/*
 * Wraps a list of QariNamesNode entries in one object.
 */
package free.alquran.holyquran.misc.SurahDownloadWithQariModels

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class QariNamesMainModel(
    val dataList : List<QariNamesNode>,
)
