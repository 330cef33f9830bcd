/*
 * Suspends until eventChannel accepts the target, so callers can await its delivery.
 */
package app.settings.ui

suspend fun SettingsViewModel.sendTarget(target: ScriptUpdateTarget){
    eventChannel.send(target)
}
