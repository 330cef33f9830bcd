package app.session2

/**
 * Process-wide flags for one app run: [bannerOnboardingShown] is set once the onboarding banner has
 * been dismissed; [isInitialized] is cleared when start-up runs again.
 */
object CursorUtil {
    @JvmField
    var bannerOnboardingShown = false

    @JvmField
    var isInitialized = false
}
