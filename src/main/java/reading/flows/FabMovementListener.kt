package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import free.alquran.holyquran.misc.MovableFloatingActionButton

/**
 * Keeps the FAB's label next to the button while it is dragged: left of the button, centred
 * vertically on it. A hidden label is left where it is.
 */
class FabMovementListener(private val fragment: CleanQuranReadingFragment) :
    MovableFloatingActionButton.OnMovementFabListener {

    override fun onFabMoved(fab: MovableFloatingActionButton) {
        val label = fragment._binding?.fabTag ?: return
        if (label.visibility != android.view.View.VISIBLE) return
        val coords = fab.currentPosition()
        val labelX = coords.x - label.width
        val labelY = coords.y + (fab.height - label.height) / 2
        label.animate()
            .x(labelX.toFloat())
            .y(labelY.toFloat())
            .setDuration(0)
            .start()
    }
}
