/*
 * Shows a list of page images in a RecyclerView, one zoomable subsampling image view per row.
 * onCreateViewHolder wraps each inflated row in a PageBinding tied back to this adapter, and
 * onBindViewHolder applies the item's colours and the shared config. Changes to display settings
 * go through updateConfig, which redraws every row.
 */
package reading.flows

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.session2.FragmentViewPager1Binding
import free.alquran.holyquran.R
import free.alquran.holyquran.view.CustomViews.subscaleview.ImageSource
import free.alquran.holyquran.view.CustomViews.subscaleview.SubsamplingScaleImageView

class QuranPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<QuranPageItem> = listOf()
    var listener: FragmentHolder? = null
    var config: PageAdapterItem? = null
    /**
     * Pixel height forced on wrap-content auto-scroll rows; 0 means no height is forced, and
     * updateConfig resets it to 0 whenever the config changes.
     */
    var viewHeight = 0

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PageBinding
        val item = this.items[position]
        val p1BindingResume = holder.itemView
        val image = holder.binding.image
        // The holder's adapter is this adapter, because onCreateViewHolder passes this, so the
        // config and viewHeight are read from here.
        val adapter = holder.adapter

        image.resetScaleAndCenter()
        image.setDarkMode(item.darkModeEnabled)
        image.setBackgroundColor(ContextCompat.getColor(p1BindingResume.context, item.backgroundColor))
        // With no config set, this test is false and zoom stays enabled; only an auto-scroll
        // config disables it.
        if (adapter.config?.isAutoScroll == true) {
            image.setZoomEnabled(false)
        } else {
            image.setZoomEnabled(true)
        }
        image.setMinimumScaleType(3)
        val parentCL = p1BindingResume.findViewById<ConstraintLayout>(R.id.parentCL)
        val config = adapter.config
        // The row height is set only when all four conditions hold, for example viewHeight 1200
        // with a wrap-content auto-scroll config; otherwise the layout params are left untouched.
        if (adapter.viewHeight > 0 && config != null && config.isImageWrapContent && config.isAutoScroll) {
            val layoutParams = parentCL!!.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = adapter.viewHeight
            Log.d("Quranpageadapter", "setting heighttt= ${layoutParams.height}")
            parentCL.layoutParams = layoutParams
        } else {
            Log.d("Quranpageadapter", "heighttt>0 and pager config is wrap height ${adapter.viewHeight} iswrap= ${adapter.config?.isImageWrapContent}")
        }
        image.setImage(ImageSource.uri(item.uri))
        image.setOnImageEventListener(PageImageEventListener(holder, image))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_view_pager1, parent, false)
        val imageId = R.id.iv_imageshow1
        // The layout's root must be a ConstraintLayout and must contain this image view; otherwise
        // a NullPointerException naming the missing resource is thrown.
        val image = ViewBindings.findChildViewById<SubsamplingScaleImageView>(view, imageId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(imageId))
        return PageBinding(
            this,
            FragmentViewPager1Binding(view as ConstraintLayout, image)
        )
    }

    fun updateConfig(config: PageAdapterItem) {
        // The configs are compared with PageAdapterItem.equals, so an equal new config keeps the
        // current forced height.
        if (this.config != config) {
            Log.d("Quranpageadapter", "updateConfig Set height 0")
            viewHeight = 0
        }

        this.config = config
        Log.d("Quranpageadapter", "updateConfig $config")
        notifyDataSetChanged()
    }
}
