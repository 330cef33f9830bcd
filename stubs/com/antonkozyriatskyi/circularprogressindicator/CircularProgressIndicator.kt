// Stands in for CircularProgressIndicator of the com.antonkozyriatskyi circularprogressindicator
// library, which no package registry reached here serves: a View drawing a track ring and a
// progress arc, clockwise from the top, for currentProgress out of maxProgress.
package com.antonkozyriatskyi.circularprogressindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stroke and colors are fixed and XML attributes are ignored, unlike the library, which reads
     * them.
     */
    private val stroke = 4 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x3F, 0x51, 0xB5)
    }
    private val bounds = RectF()

    var maxProgress: Double = 100.0
        set(value) {
            field = value
            invalidate()
        }

    var progress: Double = 0.0
        private set

    fun setCurrentProgress(current: Double) {
        progress = current
        invalidate()
    }

    fun setProgress(current: Double, max: Double) {
        maxProgress = max
        setCurrentProgress(current)
    }

    /**
     * No centre text is drawn, unlike the library, which shows the progress as text.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        bounds.set(
            paddingLeft + half,
            paddingTop + half,
            width - paddingRight - half,
            height - paddingBottom - half
        )
        canvas.drawOval(bounds, trackPaint)
        val fraction = if (maxProgress > 0) (progress / maxProgress).coerceIn(0.0, 1.0) else 0.0
        canvas.drawArc(bounds, -90f, (360 * fraction).toFloat(), false, progressPaint)
    }
}
