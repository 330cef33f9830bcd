package free.alquran.holyquran.databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * Views of fragment_promotion_setting that PromotionSettingFragment keeps after looking them up:
 * the close icon, the banner card and its title and subtitle texts.
 */
class FragmentPromotionSettingBinding(
    val root: RelativeLayout,
    val ivClose: ImageView,
    val promotionBanner: CardView,
    val textView22: TextView,
    val textView25: TextView
)
