/*
 * An infinite linear animator writes progress and invalidates the view, and dispatchDraw reads
 * that progress after the children are drawn to place the band. The sweep starts on attach or when
 * the window becomes visible. It is cancelled on detach or when the window is hidden.
 * onSizeChanged rebuilds the pill clip path that every draw uses.
 */
package free.alquran.holyquran.view.CustomViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * A [FrameLayout] that sweeps a diagonal highlight band across its children.
 * The overlay is clipped to a fully rounded pill shape. The sweep crosses the
 * view during the first part of each cycle and is hidden for the rest of it.
 */
class ShimmerSweepLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    val clipPath = Path()
    val bounds = RectF()
    val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The last animated value, in 0 to 1; it is shared between the update listener and
     * dispatchDraw.
     */
    var progress = 0f
    var animator: ValueAnimator? = null
    val highlightColor = Color.argb(114, 255, 255, 255)

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val phase = progress
        // Over the 1,400 ms cycle, the first 0.71428573 × 1400 = 1000 ms draw the sweep and the
        // remaining 400 ms draw nothing.
        if (phase >= DRAW_DURATION_FRACTION) return

        val width = width.toFloat()
        val height = height.toFloat()
        val bandWidth = width * BAND_WIDTH_FRACTION
        val sweptProgress = phase / DRAW_DURATION_FRACTION
        // The centre moves from -bandWidth to width + bandWidth, so the band enters and leaves
        // fully off-view; for width 200, band 80 and halfway through, it is -80 + 360 × 0.5 = 100.
        val centerX = -bandWidth + ((width + bandWidth * 2f) * sweptProgress)
        val halfBand = bandWidth / 2f

        // The gradient runs from the band's top-left to its bottom-right, which slants the band;
        // CLAMP keeps everything outside it transparent.
        gradientPaint.shader = LinearGradient(
            centerX - halfBand,
            0f,
            centerX + halfBand,
            height,
            intArrayOf(Color.TRANSPARENT, highlightColor, Color.TRANSPARENT),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP,
        )

        // Save and restore limit the pill clip to this overlay.
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawRect(0f, 0f, width, height, gradientPaint)
        canvas.restore()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (windowVisibility == View.VISIBLE) startSweep()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A radius of half the height gives semicircular ends.
        val radius = h / 2f
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) startSweep() else {
            animator?.cancel()
            animator = null
        }
    }

    fun startSweep() {
        // Both attach and visibility changes call this, so the guard stops a second animator from
        // being stacked.
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIM_DURATION_MS
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    companion object {
        private const val ANIM_DURATION_MS = 1_400L
        private const val BAND_WIDTH_FRACTION = 0.4f
        private const val DRAW_DURATION_FRACTION = 0.71428573f
        @Suppress("unused")
        const val IDLE_STATE = 0
    }
}
