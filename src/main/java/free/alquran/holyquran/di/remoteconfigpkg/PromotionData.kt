package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class PromotionData(
    val title: String = "",
    val subTitle: String = "",
    /** Where a tap on the promotion leads (a store or web address); empty when none is given. */
    val link: String? = ""
)
