/*
 * Applies the immersive-mode flag to the host activity's window. A true value makes the status and
 * navigation bars transparent and picks a window controller by API level. It then applies mode 7
 * and the controller's behavior, and slides the lower functions tab into view. A false value hands
 * off to the fragment's hideSystemBars.
 */
package reading.flows

import android.graphics.Color
import android.os.Build
import android.view.View
import P.ServiceBridge
import app.insets.Api26WindowController
import app.insets.Api30WindowController
import app.insets.LegacyWindowController
import app.ui.helpers.UiHelper
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Single Responsibility: Handle immersive mode changes.
 */
class ImmersiveModeCollector(
    private val fragment: CleanQuranReadingFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // When the fragment is detached, activity is null and a true value does nothing.
            fragment.activity?.let { activity ->
                activity.window.statusBarColor = Color.TRANSPARENT
                activity.window.navigationBarColor = Color.TRANSPARENT

                val window = activity.window
                val bridge = ServiceBridge(activity.window.decorView)
                val sdkInt = Build.VERSION.SDK_INT
                // Window controller implementation depends on the running API level
                val deviceFrameController = if (sdkInt >= 30) {
                    // Only the API 30 controller gets the window through a property after it is
                    // built; the other two take it in their constructor.
                    Api30WindowController(window.insetsController, bridge).also { it.window = window }
                } else if (sdkInt >= 26) {
                    Api26WindowController(window, bridge)
                } else {
                    LegacyWindowController(window, bridge)
                }
                deviceFrameController.setMode(7)
                deviceFrameController.applyBehavior()

                // The view binding must exist at this point, because !! throws otherwise.
                val topBar = fragment._binding!!.lowerFunctionsTab
                UiHelper.animateVisibility(
                    duration = 150,
                    view = topBar,
                    visibility = View.VISIBLE,
                    animType = "topSlideDown"
                )
            }
        } else {
            fragment.hideSystemBars()
        }
    }
}
