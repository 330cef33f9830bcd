/*
 * On the first layout change of its view, it unregisters itself and installs a PageMeasureListener
 * as a global layout listener on the layout.
 */
package reading.flows

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class OneShotLayoutListener(private val layout: ConstraintLayout, private val adapter: QuranPageAdapter, private val pageBinding: PageBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first keeps later layout passes from adding more global layout
        // listeners.
        v.removeOnLayoutChangeListener(this)
        layout.viewTreeObserver.addOnGlobalLayoutListener(
            PageMeasureListener(layout, adapter, pageBinding)
        )
    }
}
