package lanrato.presentation

import com.bumptech.glide.d_2
import free.alquran.holyquran.domain.entity.JuzzItem

/**
 * Intent sent when the bookmark of this juz is tapped.
 */
data class OnJuzzBookmarkToggled(val item: JuzzItem) : d_2(0)
