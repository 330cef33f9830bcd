package app.core

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Window helpers of the full-screen player and reader.
 */
object WindowUtils {

    /** Lets the window draw into the display cutout on the short edges (from Android P). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun setCutoutMode(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
