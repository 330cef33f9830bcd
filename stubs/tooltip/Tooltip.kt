// Stands in for the tooltip (balloon) library that the prayer screen's Ramadan tooltip is built
// with, which no package registry reached here serves: a PopupWindow with the text under its
// anchor, dismissed on touch or after its duration.
package tooltip

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

enum class ArrowAlignment { ALIGN_BALLOON, ALIGN_ANCHOR }
enum class ArrowDirection { TOP, BOTTOM, START, END }
enum class ArrowPosition { ALIGN_BALLOON, ALIGN_FIXED }
enum class TooltipAnimation { NONE, FADE }

class TooltipBuilder(val context: Context) {
    var text: CharSequence = ""
    var textColor = 0
    var textSize = 12F
    var typeface: Typeface? = null
    var backgroundColor = 0
    var dismissOnTouch = true
    var durationMs = -1L
    var lifecycleOwner: LifecycleOwner? = null

    fun initDefaults() = this
    fun setupArrow() = this
    fun build() = this
    fun setText(value: CharSequence) = apply { text = value }
    fun setTextColor(value: Int) = apply { textColor = value }
    fun setTextSize(value: Float) = apply { textSize = value }
    fun setTypeface(value: Typeface) = apply { typeface = value }
    fun setBackgroundColor(value: Int) = apply { backgroundColor = value }
    fun setDismissOnTouch(value: Boolean) = apply { dismissOnTouch = value }
    fun setDurationMs(value: Long) = apply { durationMs = value }
    // The arrow and the animation are not drawn by this stand-in.
    fun setArrowAlignment(value: ArrowAlignment) = this
    fun setArrowPosition(value: Float) = this
    fun setArrowPositionRule(value: ArrowPosition) = this
    fun setArrowDirection(value: ArrowDirection) = this
    fun setArrowWidth(value: Int) = this
    fun setArrowSize(value: Float) = this
    fun setAnimation(value: TooltipAnimation) = this
}

class Tooltip(context: Context, private val builder: TooltipBuilder) {
    val window = PopupWindow(TextView(context).apply {
        text = builder.text
        setTextColor(builder.textColor)
        textSize = builder.textSize
        builder.typeface?.let { typeface = it }
        setPadding(24, 16, 24, 16)
    }, -2, -2).apply {
        setBackgroundDrawable(ColorDrawable(builder.backgroundColor))
        isOutsideTouchable = builder.dismissOnTouch
    }

    fun showAlignBottom(anchor: View) {
        window.showAsDropDown(anchor)
        if (builder.durationMs > 0) anchor.postDelayed({ window.dismiss() }, builder.durationMs)
    }
}
