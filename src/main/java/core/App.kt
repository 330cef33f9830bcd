package core

/**
 * The app's default preferences holder, under the name the app open ad imports it by.
 */
typealias App = prefs.App
