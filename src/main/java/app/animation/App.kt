package app.animation

/**
 * The app's preferences holder, under the name the revenue tracker imports it by.
 */
typealias App = app.widget.App
