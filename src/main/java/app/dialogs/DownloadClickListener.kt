// The azan-download role of app/dialogs/ActionClickListener (kind 8), on its own.
package app.dialogs

import android.view.View
import androidx.lifecycle.lifecycleScope
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.room.AzanModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Download button of an online azan row in CounterActivtiy.
 */
class DownloadClickListener(private val model: AzanModel, private val activity: CounterActivtiy) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The download is launched on the IO dispatcher within the activity's lifecycle scope, so
        // it is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.azanViewModel.repository.downloadAzan(model)
        }
    }
}
