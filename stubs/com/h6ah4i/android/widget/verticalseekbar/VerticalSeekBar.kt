// Stands in for VerticalSeekBar of the com.h6ah4i.android.widget.verticalseekbar library, which no
// package registry reached here serves: a plain SeekBar drawn and touched bottom-to-top.
package com.h6ah4i.android.widget.verticalseekbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Always runs bottom-to-top, with no choice of direction like the library widget's rotation
 * setting.
 */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    /**
     * Touch moves the bar only through setProgress, so listeners get fromUser false and no start
     * or stop tracking calls, unlike a touched SeekBar.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val range = height - paddingTop - paddingBottom
                if (range > 0) {
                    val fraction = ((height - paddingBottom - event.y) / range).coerceIn(0f, 1f)
                    progress = (fraction * max).toInt()
                    onSizeChanged(width, height, 0, 0)
                }
            }
        }
        return true
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        onSizeChanged(width, height, 0, 0)
    }
}
