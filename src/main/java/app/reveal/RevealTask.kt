/*
 * Runnable whose kind selects the action: 0 circular-reveals target as a View, anything else hands
 * target and duration to LifecycleAwareRequestRunner.a.
 */
package app.reveal

import android.view.View
import android.view.ViewAnimationUtils
import com.adapty.internal.utils.LifecycleAwareRequestRunner
import kotlin.math.max

class RevealTask(val target: Any, val duration: Long, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val v = target as View
                if (v.isAttachedToWindow) {
                    v.visibility = View.VISIBLE
                    // The circle grows from the center, from radius 0 to the longer side, e.g. 200
                    // for a 200x100 view, which reaches past the corners about 112 away.
                    ViewAnimationUtils.createCircularReveal(
                        v, v.width / 2, v.height / 2, 0f,
                        max(v.width, v.height).toFloat()
                    ).apply {
                        // Qualified because inside apply, duration refers to the animator's own
                        // property.
                        this.duration = this@RevealTask.duration
                        start()
                    }
                }
            }
            else -> LifecycleAwareRequestRunner.a(target as LifecycleAwareRequestRunner, duration)
        }
    }
}
