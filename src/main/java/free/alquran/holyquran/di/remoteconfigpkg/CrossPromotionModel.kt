/*
 * Flags for three cross-promotion placements, each defaulting to true when not supplied.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class CrossPromotionModel(
    val showHomePlacement: Boolean = true,
    val showFullScreenPlacement: Boolean = true,
    val showReadViewBannerPlacement: Boolean = true
)
