package paywall

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Looping image pager for ViewPager2: it reports [items] x 10000 virtual pages, and page n shows
 * image n % size. A tap reports the real image index.
 */
class HeroPagerAdapter(
    val items: List<Int>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<HeroPagerAdapter.HeroHolder>() {

    class HeroHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeroHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return HeroHolder(imageView)
    }

    override fun onBindViewHolder(holder: HeroHolder, position: Int) {
        val real = position % items.size
        holder.imageView.setImageResource(items[real])
        holder.imageView.setOnClickListener { onClick(real) }
    }

    override fun getItemCount(): Int = items.size * 10000
}
