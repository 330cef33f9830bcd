package navigation

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Back handling of the home screen, enabled only while the home destination is shown. A back
 * press there leaves the app the plain way: the callback steps aside for that one press and the
 * dispatcher performs the default back (finishing the activity).
 */
class HomeBackCallback(private val activity: ComponentActivity, enabled: Boolean) :
    OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
