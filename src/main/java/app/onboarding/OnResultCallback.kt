/*
 * Listens for a Lottie load result and picks one of two jobs by type. Types 0 and 1 act alike:
 * they read target as a request key and extra as an AtomicBoolean, remove the key from
 * LottieCompositionFactory.taskCache, set the flag to true, and call h() once the cache is empty.
 * Any other type puts the result on a LottieAnimationView and calls e() on it. It then fades the
 * activity's binding.extra view to transparent over 300 ms and runs BoardingViewUpdater with 1
 * when the fade ends.
 */
package app.onboarding

import app.boarding.BoardingViewUpdater
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import free.alquran.holyquran.view.boarding.BoardingActivity
import java.util.concurrent.atomic.AtomicBoolean

class OnResultCallback(
    private val type: Int,
    private val target: Any?,
    private val extra: Any?
) : LottieListener<Any?> {

    override fun onResult(result: Any?) {
        when (type) {
            0 -> {
                // If target or extra has a different type, these casts throw ClassCastException.
                val requestId = target as String
                val completed = extra as AtomicBoolean
                val taskCache = LottieCompositionFactory.taskCache
                taskCache.remove(requestId)
                // The key leaves the cache before the flag is set, so the cache is empty here for
                // the last pending request.
                completed.set(true)
                if (taskCache.size == 0) {
                    LottieCompositionFactory.h()
                }
            }
            1 -> {
                val requestId = target as String
                val completed = extra as AtomicBoolean
                val taskCache = LottieCompositionFactory.taskCache
                taskCache.remove(requestId)
                completed.set(true)
                if (taskCache.size == 0) {
                    LottieCompositionFactory.h()
                }
            }
            else -> {
                val lottie = target as LottieAnimationView
                val activity = extra as BoardingActivity
                // A null result or one that is not a LottieComposition makes this cast throw.
                lottie.setComposition(result as LottieComposition)
                lottie.e()
                activity.binding.extra.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction(BoardingViewUpdater(activity,1))
                    .start()
            }
        }
    }
}
