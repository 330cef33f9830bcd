package reading.flows

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.helpers.UiHelper
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Single Responsibility: Handle immersive mode changes.
 */
class ImmersiveModeCollector(
    private val fragment: CleanQuranReadingFragment
) : FlowCollector<Boolean> {

    /**
     * True enters the branch that shows the top bar over transparent system bars; false delegates
     * entirely to the fragment's hideSystemBars.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            // When the fragment is detached, activity is null and a true value is dropped without
            // any change.
            fragment.activity?.let { activity ->
                activity.window.statusBarColor = Color.TRANSPARENT
                activity.window.navigationBarColor = Color.TRANSPARENT

                val window = activity.window
                // The compat controller picks its implementation by the running API level
                val deviceFrameController = WindowInsetsControllerCompat(window, activity.window.decorView)
                // The bars come back and stay swipe-transient, as hideSystemBars sets them.
                deviceFrameController.show(WindowInsetsCompat.Type.systemBars())
                deviceFrameController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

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
