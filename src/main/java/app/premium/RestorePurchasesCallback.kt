package app.premium

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import free.alquran.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The premium screen's restore button once the connection is checked (kind 0): connected, the
 * purchases are queried again and the answer shown; not connected, a sync-failed toast appears.
 */
class RestorePurchasesCallback(
    private val kind: Int,
    private val screen: PremiumScreenFragment,
    private val activity: FragmentActivity,
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (kind != 0) return
        if (!connected) {
            Toast.makeText(activity, activity.getString(R.string.syncfailed), Toast.LENGTH_SHORT).show()
            return
        }
        screen.viewModel.restorePurchases { found ->
            // The answer arrives off the main thread; the toast is dropped once the activity is
            // destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val message = activity.getString(if (found) R.string.restore_found_text else R.string.restore_not_found)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
