/*
 * Holds five title strings, each empty unless given; @Keep keeps the class and its field names
 * through code shrinking.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class RemoteNotificationTitle(
    val title1: String = "",
    val title2: String = "",
    val title3: String = "",
    val title4: String = "",
    val title5: String = ""
)
