package app.settings.ui

/**
 * The one-time effects the settings view model sends its screen through the event channel.
 */
interface ScriptUpdateTarget
