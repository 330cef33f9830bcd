package app.settings.ui

import com.airbnb.lottie.LottieAnimationView

/** Lottie's cancelAnimation under the shrunk name the script rows call. */
fun LottieAnimationView.a() = cancelAnimation()
