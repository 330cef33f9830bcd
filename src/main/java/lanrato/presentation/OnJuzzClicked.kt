package lanrato.presentation

import com.bumptech.glide.d_2
import free.alquran.holyquran.domain.entity.JuzzItem

/**
 * Intent carrying the tapped juz together with its adapter position.
 */
data class OnJuzzClicked(val item: JuzzItem, val position: Int) : d_2(0)
