/*
 * Draws a rounded-rectangle outline that fills the whole view, then strokes a second path along
 * the same outline for a length proportional to the current progress. The public properties come
 * from XML attributes in the init block or from code. Each setter either rebuilds a gradient
 * shader or updates a paint, then asks for a redraw. onDraw measures the outline with PathMeasure
 * and cuts the progress segment from its start. Animated changes go through a single
 * ValueAnimator. Indeterminate mode runs a Handler loop that keeps animating the fill between 0
 * and progressMax.
 */
package free.alquran.holyquran.view.CustomViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import free.alquran.holyquran.R
import kotlin.math.min
import progressbar.GradientDirection
import progressbar.ProgressDirection

class RectangularProgress2(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Stroke paint for the full outline. Its colour comes only from the shader set in
     * updateBackgroundShader, and its width from the backgroundProgressBarWidth setter.
     */
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /**
     * Fallback for either end of the progress gradient. The paint's own colour is never set, so
     * every colour setter rebuilds the shader to make a change visible.
     */
    var progressBarColor = Color.BLACK
        set(value) {
            field = value
            updateProgressShader()
            invalidate()
        }

    var progressBarColorStart: Int? = null
        set(value) {
            field = value
            updateProgressShader()
            invalidate()
        }

    var progressBarColorEnd: Int? = null
        set(value) {
            field = value
            updateProgressShader()
            invalidate()
        }

    var progressBarColorDirection = GradientDirection.LEFT_TO_RIGHT
        set(value) {
            field = value
            updateProgressShader()
            invalidate()
        }

    /**
     * The setter calls requestLayout because onMeasure insets its bounds by half of the wider of
     * the two stroke widths.
     */
    var progressBarWidth: Float = resources.getDimension(R.dimen.default_stroke_width)
        set(value) {
            field = value
            progressPaint.strokeWidth = value
            requestLayout()
            invalidate()
        }

    var backgroundProgressBarColor = Color.GRAY
        set(value) {
            field = value
            updateBackgroundShader()
            invalidate()
        }

    var backgroundProgressBarColorStart: Int? = null
        set(value) {
            field = value
            updateBackgroundShader()
            invalidate()
        }

    var backgroundProgressBarColorEnd: Int? = null
        set(value) {
            field = value
            updateBackgroundShader()
            invalidate()
        }

    var backgroundProgressBarColorDirection = GradientDirection.LEFT_TO_RIGHT
        set(value) {
            field = value
            updateBackgroundShader()
            invalidate()
        }

    var backgroundProgressBarWidth: Float = resources.getDimension(R.dimen.default_background_stroke_width)
        set(value) {
            field = value
            backgroundPaint.strokeWidth = value
            requestLayout()
            invalidate()
        }

    /**
     * Only the progress stroke gets the round cap. The background outline keeps the paint's
     * default cap.
     */
    var roundBorder: Boolean = false
        set(value) {
            field = value
            progressPaint.strokeCap = if (value) Paint.Cap.ROUND else Paint.Cap.BUTT
            invalidate()
        }

    /**
     * Only the upper bound is enforced. With progressMax 100, setting 150 stores 100 and the
     * listener receives 100, not 150.
     */
    var progress: Float = 0f
        set(value) {
            field = if (value <= progressMax) value else progressMax
            onProgressChangeListener?.invoke(field)
            invalidate()
        }

    /**
     * The value is shifted by 270 and wrapped once past 360, then clamped to 0..360. For example,
     * 0 gives 270, 180 gives 450 and then 90, and -300 gives -30 and is stored as 0.
     */
    var startAngle: Float = 270f
        set(value) {
            var mAngle = value + 270
            while (mAngle > 360) {
                mAngle -= 360f
            }
            field = when {
                mAngle < 0 -> 0f
                mAngle > 360 -> 360f
                else -> mAngle
            }
            invalidate()
        }

    var progressDirection = ProgressDirection.TO_RIGHT
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A negative maximum falls back to 100. Zero is accepted as given.
     */
    var progressMax: Float = 100f
        set(value) {
            field = if (value >= 0) value else 100f
            invalidate()
        }

    /**
     * Any pending runnable is removed and the animator is cancelled before the runnable is posted
     * again, so toggling the mode never leaves two loops running. The new Handler is bound to the
     * looper of the thread that sets the mode. Posting starts the first cycle at once.
     */
    var indeterminateMode: Boolean = false
        set(value) {
            field = value
            onIndeterminateModeChangeListener?.invoke(field)
            progressIndeterminateMode = 0f
            progressDirectionIndeterminateMode = ProgressDirection.TO_RIGHT
            startAngleIndeterminateMode = 270f
            handler?.removeCallbacks(indeterminateRunnable)
            animator?.cancel()

            handler = Handler()
            if (field) {
                handler?.post(indeterminateRunnable)
            }
        }

    var onProgressChangeListener: ((progress: Float) -> Unit)? = null
    var onIndeterminateModeChangeListener: ((isIndeterminateMode: Boolean) -> Unit)? = null

    /**
     * Drawn instead of progress while indeterminate mode is on, so the user-set progress is left
     * untouched.
     */
    private var progressIndeterminateMode: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var progressDirectionIndeterminateMode: ProgressDirection = ProgressDirection.TO_RIGHT
        set(value) {
            field = value
            invalidate()
        }

    private var startAngleIndeterminateMode: Float = 270f
        set(value) {
            field = value
            invalidate()
        }

    // Reschedules itself and animates towards the opposite end while indeterminate mode is on
    private val indeterminateRunnable: Runnable = Runnable {
        if (indeterminateMode) {
            handler?.postDelayed(indeterminateRunnable, 1500L)
            // After a reset the direction is TO_RIGHT, so the first run flips it to TO_LEFT and
            // fills toward progressMax over 1500 ms. The next run, 1500 ms later, flips it back
            // and empties toward 0.
            progressDirectionIndeterminateMode = if (progressDirectionIndeterminateMode == ProgressDirection.TO_RIGHT) ProgressDirection.TO_LEFT else ProgressDirection.TO_RIGHT
            if (progressDirectionIndeterminateMode == ProgressDirection.TO_RIGHT) {
                animateProgress(1500L, 0f)
            } else {
                animateProgress(1500L, progressMax)
            }
        }
    }

    /**
     * Reused on every draw instead of being allocated each frame. onDraw resets both paths before
     * rebuilding them.
     */
    val path_bg = Path()
    val pathWithProgress = Path()
    val pathMeasure = PathMeasure()
    private var animator: ValueAnimator? = null
    private var handler: Handler? = null

    private var mRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Every attribute is assigned through its setter, so clamping, shader rebuilding and the
     * indeterminate loop all apply. Colour start/end attributes are read with a default of 0, so a
     * value of 0 leaves the property null. An unsupported direction integer throws
     * IllegalArgumentException.
     */
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RectangularProgress2,
            0, 0
        ).apply {
            progress = getFloat(R.styleable.RectangularProgress2_cpb_progress, progress)
            progressMax = getFloat(R.styleable.RectangularProgress2_cpb_progress_max, progressMax)
            progressBarWidth = getDimension(R.styleable.RectangularProgress2_cpb_progressbar_width, progressBarWidth)
            backgroundProgressBarWidth = getDimension(R.styleable.RectangularProgress2_cpb_background_progressbar_width, backgroundProgressBarWidth)
            progressBarColor = getInt(R.styleable.RectangularProgress2_cpb_progressbar_color, progressBarColor)
            getColor(R.styleable.RectangularProgress2_cpb_progressbar_color_start, 0).let {
                if (it != 0) progressBarColorStart = it
            }
            getColor(R.styleable.RectangularProgress2_cpb_progressbar_color_end, 0).let {
                if (it != 0) progressBarColorEnd = it
            }
            progressBarColorDirection = getInteger(R.styleable.RectangularProgress2_cpb_progressbar_color_direction, progressBarColorDirection.value)
                .toGradientDirection()
            backgroundProgressBarColor = getInt(R.styleable.RectangularProgress2_cpb_background_progressbar_color, backgroundProgressBarColor)
            getColor(R.styleable.RectangularProgress2_cpb_background_progressbar_color_start, 0).let {
                if (it != 0) backgroundProgressBarColorStart = it
            }
            getColor(R.styleable.RectangularProgress2_cpb_background_progressbar_color_end, 0).let {
                if (it != 0) backgroundProgressBarColorEnd = it
            }
            backgroundProgressBarColorDirection = getInteger(R.styleable.RectangularProgress2_cpb_background_progressbar_color_direction, backgroundProgressBarColorDirection.value)
                .toGradientDirection()
            progressDirection = when (val direction = getInteger(R.styleable.RectangularProgress2_cpb_progress_direction, progressDirection.value)) {
                1 -> ProgressDirection.TO_RIGHT
                2 -> ProgressDirection.TO_LEFT
                else -> throw IllegalArgumentException("This value is not supported for ProgressDirection: $direction")
            }
            roundBorder = getBoolean(R.styleable.RectangularProgress2_cpb_round_border, roundBorder)
            // The attribute default is 0, which the startAngle setter stores as 270.
            startAngle = getFloat(R.styleable.RectangularProgress2_cpb_start_angle, 0f)
            indeterminateMode = getBoolean(R.styleable.RectangularProgress2_cpb_indeterminate_mode, indeterminateMode)
            mRadius = getDimension(R.styleable.RectangularProgress2_cpb_radius, 0f)
        }.recycle()
    }

    private val boundsRect = RectF()

    /**
     * The view is always square, using the smaller of the two sizes the parent allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val size = min(width, height)
        setMeasuredDimension(size, size)

        // For example, with a progress width of 12, a background width of 8 and a size of 200, the
        // offset is 6 and boundsRect spans 6..194.
        val offset = if (progressBarWidth > backgroundProgressBarWidth) progressBarWidth / 2 else backgroundProgressBarWidth / 2
        boundsRect.set(0 + offset, 0 + offset, size - offset, size - offset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path_bg.reset()
        pathWithProgress.reset()

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The outline covers the full view with the same corner radius on all four corners.
        // TO_RIGHT traces it clockwise and TO_LEFT counter-clockwise, which decides which way the
        // progress segment grows.
        path_bg.addRoundRect(rect, floatArrayOf(mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius), if (progressDirection == ProgressDirection.TO_RIGHT) Path.Direction.CW else Path.Direction.CCW)
        // Clipping to the outline that is then stroked keeps only the half of each stroke lying
        // inside it.
        canvas.clipPath(path_bg)
        canvas.drawPath(path_bg, backgroundPaint)

        pathMeasure.setPath(path_bg, false)
        val length = pathMeasure.length
        // For example, a 200×200 view with radius 0 has a length of 800. Progress 25 of 100 gives
        // 200 px, which is one full side.
        val progressLength = length * (if (indeterminateMode) progressIndeterminateMode else progress) / progressMax

        // startWithMoveTo is true, so the segment starts a new contour and is not joined to
        // earlier content of pathWithProgress.
        pathMeasure.getSegment(0f, progressLength, pathWithProgress, true)

        canvas.drawPath(pathWithProgress, progressPaint)
    }

    /**
     * Maps the integer attribute values 1..4 to directions. Any other value throws.
     */
    private fun Int.toGradientDirection() = when (this) {
        1 -> GradientDirection.LEFT_TO_RIGHT
        2 -> GradientDirection.RIGHT_TO_LEFT
        3 -> GradientDirection.TOP_TO_BOTTOM
        4 -> GradientDirection.BOTTOM_TO_END
        else -> throw IllegalArgumentException("This value is not supported for GradientDirection: $this")
    }

    /**
     * Endpoints are taken from the current width and height. Before the first layout both are 0,
     * so every endpoint coincides. onSizeChanged rebuilds both shaders once real sizes exist.
     */
    private fun createGradient(start: Int, end: Int, direction: GradientDirection): LinearGradient {
        // Destructures the FloatArray as x0, y0, x1, y1.
        val (x0, y0, x1, y1) = when (direction) {
            GradientDirection.LEFT_TO_RIGHT -> floatArrayOf(0f, 0f, width.toFloat(), 0f)
            GradientDirection.RIGHT_TO_LEFT -> floatArrayOf(width.toFloat(), 0f, 0f, 0f)
            GradientDirection.TOP_TO_BOTTOM -> floatArrayOf(0f, 0f, 0f, height.toFloat())
            GradientDirection.BOTTOM_TO_END -> floatArrayOf(0f, height.toFloat(), 0f, 0f)
        }

        return LinearGradient(x0, y0, x1, y1, start, end, Shader.TileMode.CLAMP)
    }

    /**
     * When a gradient end is null it falls back to progressBarColor. If both ends are null, the
     * gradient has the same colour at each end and draws as a flat colour.
     */
    private fun updateProgressShader() {
        progressPaint.shader = createGradient(
            progressBarColorStart ?: progressBarColor,
            progressBarColorEnd ?: progressBarColor,
            progressBarColorDirection
        )
    }

    private fun updateBackgroundShader() {
        backgroundPaint.shader = createGradient(
            backgroundProgressBarColorStart ?: backgroundProgressBarColor,
            backgroundProgressBarColorEnd ?: backgroundProgressBarColor,
            backgroundProgressBarColorDirection
        )
    }

    /**
     * The shaders are rebuilt here because gradient coordinates depend on the view size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateProgressShader()
        updateBackgroundShader()
        invalidate()
    }

    /**
     * Stops the animator and the pending indeterminate runnable. indeterminateMode stays true, and
     * nothing here posts the runnable again; only setting indeterminateMode does.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        handler?.removeCallbacks(indeterminateRunnable)
    }

    /**
     * Uses the default duration of 350 ms.
     */
    fun setProgressWithAnimation(progress: Float) {
        animateProgress(progress = progress)
    }

    /**
     * Cancels any running animation, then animates from whichever value is currently drawn to the
     * target. Each frame writes to progressIndeterminateMode or to progress. Going through the
     * progress setter clamps the value and notifies onProgressChangeListener on every frame.
     */
    private fun animateProgress(duration: Long = 350L, progress: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(if (indeterminateMode) progressIndeterminateMode else this.progress, progress).apply {
            setDuration(duration)
            addUpdateListener {
                (it.animatedValue as? Float)?.let { progress ->
                    if (indeterminateMode) {
                        progressIndeterminateMode = progress
                    } else {
                        this@RectangularProgress2.progress = progress
                    }
                    if (indeterminateMode) {
                        // This assumes a 0..100 scale. For example, progress 50 gives 180, which
                        // becomes 450 for TO_RIGHT and 90 for TO_LEFT.
                        val angle = progress * 360 / 100
                        startAngleIndeterminateMode = (if (progressDirectionIndeterminateMode == ProgressDirection.TO_RIGHT) angle else -angle) + 270
                    }
                }
            }
            start()
        }
    }

    /**
     * Redirects the standard View call to the background outline colour, so the view's own
     * background is not changed by it.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundProgressBarColor = color
    }

}
