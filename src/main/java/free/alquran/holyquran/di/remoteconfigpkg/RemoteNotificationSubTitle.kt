/*
 * Holds five subtitle strings, each empty unless a value is given, so a partial set leaves the
 * rest blank.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class RemoteNotificationSubTitle(
    val subTitle1: String = "",
    val subTitle2: String = "",
    val subTitle3: String = "",
    val subTitle4: String = "",
    val subTitle5: String = ""
)
