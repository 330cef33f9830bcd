package reading.flows

import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ActionClickListener
import app.session2.Engine

class PageBinding(
    val adapter: QuranPageAdapter,
    val binding: Engine,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Taps on the page image go to the adapter as action 12.
        binding.image.setOnClickListener(ActionClickListener(12, adapter, this))
    }
}
