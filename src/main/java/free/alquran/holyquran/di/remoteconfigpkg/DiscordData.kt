/*
 * Keep-annotated model with a show flag defaulting to true and empty title texts.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class DiscordData(
    val show: Boolean = true,
    val title: String = "",
    val subTitle: String = ""
)
