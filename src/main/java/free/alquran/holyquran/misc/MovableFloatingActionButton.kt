package free.alquran.holyquran.misc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs

/**
 * A floating action button the user can drag around inside its parent. A touch that barely moves
 * is a click; a drag moves the button and tells the movement listener where it went.
 */
class MovableFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FloatingActionButton(context, attrs), View.OnTouchListener {

    /** Told the button's new position after each drag step. */
    fun interface OnMovementFabListener {
        fun onFabMoved(fab: MovableFloatingActionButton)
    }

    private var coordinatorLayoutParams: CoordinatorLayout.LayoutParams? = null
    private var movementListener: OnMovementFabListener? = null
    private var downRawX = 0f
    private var downRawY = 0f
    private var dX = 0f
    private var dY = 0f

    init {
        setOnTouchListener(this)
    }

    /** The layout params the button keeps in its coordinator layout; margins bound the drag. */
    fun setCoordinatorLayout(params: CoordinatorLayout.LayoutParams) {
        coordinatorLayoutParams = params
    }

    fun setOnMovementFabListener(listener: OnMovementFabListener?) {
        movementListener = listener
    }

    /** The button's top-left corner in its parent. */
    fun currentPosition(): Point = Point(x.toInt(), y.toInt())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val params = coordinatorLayoutParams ?: (layoutParams as? CoordinatorLayout.LayoutParams)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                dX = view.x - downRawX
                dY = view.y - downRawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val parent = view.parent as? View ?: return true
                val leftMargin = params?.leftMargin ?: 0
                val topMargin = params?.topMargin ?: 0
                val rightMargin = params?.rightMargin ?: 0
                val bottomMargin = params?.bottomMargin ?: 0
                // The button stays inside the parent, minus its margins.
                val newX = (event.rawX + dX)
                    .coerceAtLeast(leftMargin.toFloat())
                    .coerceAtMost((parent.width - view.width - rightMargin).toFloat())
                val newY = (event.rawY + dY)
                    .coerceAtLeast(topMargin.toFloat())
                    .coerceAtMost((parent.height - view.height - bottomMargin).toFloat())
                view.animate().x(newX).y(newY).setDuration(0).start()
                view.x = newX
                view.y = newY
                movementListener?.onFabMoved(this)
                return true
            }
            MotionEvent.ACTION_UP -> {
                val moved = abs(event.rawX - downRawX) > CLICK_DRAG_TOLERANCE ||
                    abs(event.rawY - downRawY) > CLICK_DRAG_TOLERANCE
                // Barely moved: the touch was a click.
                return if (moved) true else performClick()
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val CLICK_DRAG_TOLERANCE = 10f
    }
}
