package com.airbnb.lottie

/** LottieAnimationView.playAnimation under the shrunk name the settings and splash screens call. */
fun LottieAnimationView.e() = playAnimation()

/** LottieAnimationView.cancelAnimation under the shrunk name the settings and boarding screens call. */
fun LottieAnimationView.a() = cancelAnimation()
