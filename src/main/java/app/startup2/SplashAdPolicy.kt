/*
 * Pairs one ad placement with a flag marking it as blocking.
 */
package app.startup2

import app.ads.AdPlacement

data class SplashAdPolicy(
    val ad: AdPlacement,
    val isBlocking: Boolean
)
