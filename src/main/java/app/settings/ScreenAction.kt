package app.settings

/**
 * What the splash view model asks its screen to do next: load or show the splash ads, load the
 * other ads, or move on.
 */
interface ScreenAction
