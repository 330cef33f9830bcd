/*
 * Pairs a show flag, true by default, with an ad id, empty by default.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class RemoteModel(
    var show: Boolean = true,
    var adId: String = ""
)
