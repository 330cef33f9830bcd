/*
 * Holds one page's view binding and its owning adapter; tapping the page image, when the adapter
 * has a listener, sends a ReadingMode event to that listener's fragment, which must be a
 * CleanQuranReadingFragment.
 */
package reading.flows

import androidx.recyclerview.widget.RecyclerView
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import app.session2.FragmentViewPager1Binding
import app.session2.Engine

class PageBinding(
    val adapter: QuranPageAdapter,
    val binding: Engine,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.image.setOnClickListener { android.util.Log.i("pageOnCLick", "bindData: portrait"); adapter.listener?.let { (it.fragment as CleanQuranReadingFragment).readerViewModel.onEvent(app.reader.events.ReadingMode.INSTANCE) } }
    }
}
