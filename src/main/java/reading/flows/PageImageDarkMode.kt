package reading.flows

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Dark pages are drawn with their colours inverted (black text on white becomes white on black);
 * light pages are drawn as they are.
 */
fun SubsamplingScaleImageView.setDarkMode(enabled: Boolean) {
    if (enabled) {
        val invert = ColorMatrix(
            floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(invert) }
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    } else {
        setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
