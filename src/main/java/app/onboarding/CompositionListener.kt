package app.onboarding

import app.boarding.BoardingViewUpdater
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import free.alquran.holyquran.view.boarding.BoardingActivity

/**
 * The boarding-animation role of OnResultCallback (kind 2), on its own: once the composition is
 * loaded it plays on [lottie], and the placeholder image fades out over 300 ms before
 * BoardingViewUpdater (mode 1) removes it.
 */
class CompositionListener(
    private val lottie: LottieAnimationView,
    private val activity: BoardingActivity
) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition) {
        lottie.setComposition(result)
        lottie.playAnimation()
        activity.binding.placeholderImage.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction(BoardingViewUpdater(activity, 1))
            .start()
    }
}
