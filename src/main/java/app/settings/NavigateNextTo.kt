/*
 * A screen action that names the start destination to navigate to next.
 */
package app.settings

data class NavigateNextTo(val destination: StartDestination) : ScreenAction
