package app.animation

/**
 * The wait animation's holder, under the name AnimatorLifecycleObserver imports it by.
 */
typealias AnimatorHolder = app.widget.AnimatorHolder
