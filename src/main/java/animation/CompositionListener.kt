package animation

/**
 * The files that import CompositionListener from animation (such as BoardingActivity) get app.onboarding.CompositionListener.
 */
typealias CompositionListener = app.onboarding.CompositionListener
