/*
 * Holds one link string, which stays empty when no value is given.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class RemoteLinkModel(
    var link: String = ""
)
