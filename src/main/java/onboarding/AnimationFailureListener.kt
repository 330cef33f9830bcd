package onboarding

import android.util.Log
import com.airbnb.lottie.LottieListener

/**
 * Hears a boarding animation that could not be loaded (kind 0, the only one). Lottie throws a
 * failed load when no failure listener is set; with this one the failure is only logged, and the
 * placeholder image stays in place of the animation.
 */
class AnimationFailureListener(private val kind: Int) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        Log.e("BoardingAnimation", "animation $kind failed to load", result)
    }
}
