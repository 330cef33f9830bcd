package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class PromotionData(
    val title: String = "",
    val subTitle: String = ""
)
