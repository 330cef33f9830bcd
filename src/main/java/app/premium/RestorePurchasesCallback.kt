package app.premium

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import free.alquran.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A paywall's restore button once the connection is checked, kind 0 on the premium screen, kind 1
 * on the first-offer paywall: connected, the purchases are queried again and the answer shown; not
 * connected, a sync-failed toast appears.
 */
class RestorePurchasesCallback(
    private val kind: Int,
    private val screen: Fragment,
    private val activity: FragmentActivity,
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        val viewModel = when (kind) {
            0 -> (screen as PremiumScreenFragment).viewModel
            1 -> (screen as PremiumFirstOfferDialog).viewModel
            else -> return
        }
        if (!connected) {
            Toast.makeText(activity, activity.getString(R.string.syncfailed), Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.restorePurchases { found ->
            // The answer arrives off the main thread; the toast is dropped once the activity is
            // destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val message = activity.getString(if (found) R.string.restore_found_text else R.string.restore_not_found)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
