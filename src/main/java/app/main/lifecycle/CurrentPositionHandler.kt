/*
 * Maps each playback position event to one UI action. Finished unbinds the music service, Started
 * shows a toast, ShowDialog opens an OptionDialog, and Ignored does nothing.
 */
package app.main.lifecycle

import android.util.Log
import app.dialogs.OptionDialog
import app.playback.PositionEvent
import app.playback.PositionEventKind
import app.util3.ViewUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class CurrentPositionHandler(private val activity: BaseActivity) : suspend (PositionEvent) -> Unit {

    override suspend fun invoke(value: PositionEvent) {
        when (value) {
            PositionEventKind.Finished -> activity.unbindMusicService()

            PositionEventKind.Ignored -> Unit

            PositionEventKind.Started -> ViewUtils.showToast(
                activity,
                activity.getString(R.string.list_start)
            )

            PositionEventKind.ShowDialog -> {
                // The null is cast to a nullable function type so the argument has a definite
                // type. The dialog receives no callback.
                OptionDialog(activity, null as (() -> Unit)?).show()
            }
        }
        // Every event is logged, Ignored included, after the when has run.
        Log.d("cvrrr", "currentPosition = $value")
    }
}
